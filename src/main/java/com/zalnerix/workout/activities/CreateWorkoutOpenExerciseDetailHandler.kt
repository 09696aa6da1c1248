/*
 * Opens the editable exercise-detail screen from the create-workout flow and collects the result
 * through secondResultLauncher, after storing the enclosing super-serie, or null, on the activity.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

class CreateWorkoutOpenExerciseDetailHandler(
    private val activity: CreateWorkoutActivity
) : (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit {
    override fun invoke(exercise: WorkoutExerciseItem, superSerieItem: WorkoutSuperSerieItem?) {
        val intent = Intent(activity, DetailExerciseEditableActivity::class.java)
        intent.putExtra("EXERCISE_SELECTED_KEY", exercise)
        // The true IS_CREATE_ACTION_KEY flag is the only difference from the booking and
        // see-workout detail handlers.
        intent.putExtra("IS_CREATE_ACTION_KEY", true)
        activity.superSerie = superSerieItem
        activity.secondResultLauncher.launch(intent)
    }
}
