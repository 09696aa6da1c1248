/*
 * Swaps a workout exercise for a bank exercise on the IO dispatcher and then reprocesses the
 * workout list.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SeeWorkoutViewModel.replaceExercise(
    exerciseItem: WorkoutExerciseItem,
    bankItem: ExerciseBankItem
) {
    // The suspension ends before the assignment, so processWorkout sees the replacement.
    workoutItems = withContext(Dispatchers.IO) {
        manager.replaceExercise(
            exerciseItem = exerciseItem,
            exerciseBankItem = bankItem,
            workoutItems = workoutItems
        )
    }
    processWorkout(false, false)
}
