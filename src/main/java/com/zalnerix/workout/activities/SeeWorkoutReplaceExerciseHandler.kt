/*
 * Opens the add-or-replace exercise screen from the see-workout flow, storing the exercise (or
 * null) on the activity before launch.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

class SeeWorkoutReplaceExerciseHandler(
    private val activity: SeeWorkoutActivity
) : (WorkoutExerciseItem?) -> Unit {
    override fun invoke(exerciseItem: WorkoutExerciseItem?) {
        activity.exercise = exerciseItem
        val intent = Intent(activity, AddOrReplaceWorkoutExercisesActivity::class.java)
        // A null exercise skips the type extra, so the screen opens with no type to match.
        activity.exercise?.let {
            intent.putExtra("REPLACE_EXERCISE_WITH_TYPE", it.typeWorkout)
        }
        activity.swapExerciseLauncher.launch(intent)
    }
}
