/*
 * Builds the new item list on Dispatchers.Default, stores it in workoutItems back on the caller's
 * context, then reprocesses the workout with it.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CreateNewWorkoutViewModel.addExercise(exercises: List<ExerciseBankItem>) {
    this.workoutItems = withContext(Dispatchers.Default) {
        manager.addExercises(exercises, workoutItems)
    }
    processWorkout(false, false)
}
