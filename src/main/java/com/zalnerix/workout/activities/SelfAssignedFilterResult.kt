package com.zalnerix.workout.activities

import androidx.activity.result.ActivityResultCallback
import com.zalnerix.common.entities.uimodel.workout.FiltersSelected

/**
 * The filter screen's result on the self-assigned list: applied filters are kept for later
 * searches and the list is filtered again with the current search text.
 */
class SelfAssignedFilterResult(
    private val activity: SelfAssignedWorkoutListActivity,
) : ActivityResultCallback<Pair<Boolean, FiltersSelected?>> {
    override fun onActivityResult(result: Pair<Boolean, FiltersSelected?>) {
        val filters = result.second
        if (result.first && filters != null) {
            val viewModel = activity.viewModel
            viewModel.filtersSelected = filters
            viewModel.filterWorkouts(filters, viewModel.searchQuery, viewModel.hasLoaded)
        }
    }
}
