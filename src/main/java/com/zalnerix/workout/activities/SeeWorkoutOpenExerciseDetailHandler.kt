/*
 * Opens the editable exercise-detail screen from the see-workout flow, storing the enclosing
 * super-serie, or null, on the activity first, and collects the result through
 * startWorkoutLauncher.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

class SeeWorkoutOpenExerciseDetailHandler(
    private val activity: SeeWorkoutActivity
) : (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit {
    override fun invoke(exercise: WorkoutExerciseItem, superSerieItem: WorkoutSuperSerieItem?) {
        val intent = Intent(activity, DetailExerciseEditableActivity::class.java)
        intent.putExtra("EXERCISE_SELECTED_KEY", exercise)
        activity.superSerie = superSerieItem
        activity.startWorkoutLauncher.launch(intent)
    }
}
