/*
 * Updates an exercise inside a super-serie of the workout being created. The manager builds the
 * new list on the IO dispatcher, and the list is then processed.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CreateNewWorkoutViewModel.updateExerciseToSerieSerie(
    superSerieItem: WorkoutSuperSerieItem,
    exerciseItem: WorkoutExerciseItem,
) {
    workoutItems = withContext(Dispatchers.IO) {
        manager.updateExerciseInSuperSerie(
            superSerieItem = superSerieItem,
            exerciseItem = exerciseItem,
            workoutItems = workoutItems
        )
    }
    // Runs after workoutItems holds the updated list, with both reorder flags off.
    processWorkout(
        reorderWorkouts = false,
        reorderSuper = false
    )
}
