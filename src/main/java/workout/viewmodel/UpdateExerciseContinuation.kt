/*
 * Applies an edited exercise to workoutItems through manager on the IO dispatcher, then
 * reprocesses the workout from the updated list.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SeeWorkoutViewModel.updateExercise(workoutExerciseItem: WorkoutExerciseItem) {
    workoutItems = withContext(Dispatchers.IO) {
        manager.updateExercise(workoutExerciseItem, workoutItems)
    }
    processWorkout(false, false)
}
