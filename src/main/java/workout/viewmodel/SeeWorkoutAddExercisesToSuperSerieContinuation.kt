/*
 * Adds bank exercises to a super-serie: the manager builds a new item list on the IO dispatcher,
 * and the workout is then reprocessed.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SeeWorkoutViewModel.addExercisesToSuperSerie(
    superSerieItem: WorkoutSuperSerieItem,
    exercises: List<ExerciseBankItem>
) {
    workoutItems = withContext(Dispatchers.IO) {
        manager.addExercisesToSuperSerie(
            superSerieItem = superSerieItem,
            exercises = exercises,
            workoutItems = workoutItems
        )
    }
    // Runs after the assignment above, so the updated workoutItems is in place first.
    processWorkout(false, false)
}
