/*
 * Opens the workout filter screen through filterLauncher, seeded from the list view model's
 * current data.
 */
package com.zalnerix.workout.activities

import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import workout.viewmodel.SelfAssignedWorkoutsViewModel

class SelfAssignedWorkoutFilterHandler(
    private val activity: SelfAssignedWorkoutListActivity
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        // The routine keys become the offered filter options, and the current selection is sent
        // along with them.
        activity.filterLauncher.launch(
            FilterConfigData(
                viewModel.workoutsData.routines.keys.toList(),
                viewModel.filtersSelected
            ),
        )
    }
}
