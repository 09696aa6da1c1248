/*
 * Adds bank exercises to a super-serie: the manager builds the new item list on the IO dispatcher,
 * then the workout is processed again.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CreateNewWorkoutViewModel.addExercisesToSuperSerie(
    superSerieItem: WorkoutSuperSerieItem,
    exercises: List<ExerciseBankItem>
) {
    workoutItems = withContext(Dispatchers.IO) {
        manager.addExercisesToSuperSerie(superSerieItem, exercises, workoutItems)
    }
    // This runs only after workoutItems holds the list the manager returned.
    processWorkout(false, false)
}
