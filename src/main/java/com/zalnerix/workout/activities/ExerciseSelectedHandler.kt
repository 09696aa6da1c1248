/*
 * Ends the detail activity with a result. It returns RESULT_OK carrying the exercise when that
 * exercise differs from the one the activity was opened with, and RESULT_CANCELED otherwise.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

internal class ExerciseSelectedHandler(private val detailExerciseActivity: DetailExerciseEditableActivity) :
    (WorkoutExerciseItem?) -> Unit {
    override fun invoke(selectedExercise: WorkoutExerciseItem?) {
        selectedExercise?.let {
            // Compares with equals against the intent's original extra, so an unchanged exercise
            // returns no data; the original extra must still be present.
            if (selectedExercise != detailExerciseActivity.intent.extras?.getParcelable<WorkoutExerciseItem>("EXERCISE_SELECTED_KEY")!!) {
                val intent = Intent().apply {
                    putExtra("EXERCISE_SELECTED_KEY", selectedExercise)
                }
                detailExerciseActivity.setResult(Activity.RESULT_OK, intent)
                detailExerciseActivity.finish()
            } else {
                detailExerciseActivity.setResult(Activity.RESULT_CANCELED)
                detailExerciseActivity.finish()
            }
        }
            ?: run {
                // A null selection also cancels.
                detailExerciseActivity.setResult(Activity.RESULT_CANCELED)
                detailExerciseActivity.finish()
            }
    }
}
