/*
 * Replaces an exercise inside a given super-serie with a bank exercise. The new list is built on
 * the IO dispatcher and then reprocessed.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SeeWorkoutViewModel.replaceExerciseToSuperSerie(
    superSerieItem: WorkoutSuperSerieItem,
    exerciseItem: WorkoutExerciseItem,
    bankItem: ExerciseBankItem
) {
    // withContext suspends until the manager returns, so the assignment and the processing below
    // run in that order.
    workoutItems = withContext(Dispatchers.IO) {
        manager.replaceExerciseToSuperSerie(
            superSerieItem = superSerieItem,
            exerciseItem = exerciseItem,
            exerciseBankItem = bankItem,
            workoutItems = workoutItems
        )
    }
    // Both flags are false, as in the plain exercise replacement.
    processWorkout(false, false)
}
