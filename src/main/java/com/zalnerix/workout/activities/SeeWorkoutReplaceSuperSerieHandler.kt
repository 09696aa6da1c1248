/*
 * Opens the add-or-replace exercise screen for an exercise inside a super-serie, storing both on
 * the see-workout activity before launching swapExerciseLauncher.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

class SeeWorkoutReplaceSuperSerieHandler(
    private val activity: SeeWorkoutActivity
) : (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit {
    override fun invoke(superSerie: WorkoutSuperSerieItem, exerciseItem: WorkoutExerciseItem?) {
        // Each call overwrites both fields, and exercise is overwritten even when it is null, so
        // an earlier selection does not remain.
        activity.superSerie = superSerie
        activity.exercise = exerciseItem
        val intent = Intent(activity, AddOrReplaceWorkoutExercisesActivity::class.java)
        // The type extra is set only when an exercise was given.
        activity.exercise?.let {
            intent.putExtra("REPLACE_EXERCISE_WITH_TYPE", it.typeWorkout)
        }
        activity.swapExerciseLauncher.launch(intent)
    }
}
