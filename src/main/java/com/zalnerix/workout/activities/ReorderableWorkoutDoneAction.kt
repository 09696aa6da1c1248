/*
 * Done callback of the reorder screen: it returns the workout in its new order under
 * WORKOUT_SCREEN with RESULT_OK, then finishes the activity.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.toWorkoutData

class ReorderableWorkoutDoneAction(
    private val activity: ReorderableWorkoutActivity,
) : () -> Unit {
    override fun invoke() {
        val data =
            Intent().apply {
                val viewModel = activity.viewModel
                val workoutExerciseList = activity.adapter.visibleItems
                // The adapter's visible order goes into the view model first; otherwise
                // getWorkoutUiData would still hold the old order.
                viewModel.setNewReordering(workoutExerciseList)
                putExtra(
                    "WORKOUT_SCREEN",
                    viewModel.getWorkoutUiData().toWorkoutData(),
                )

            }
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()

    }

}
