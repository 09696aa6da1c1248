/*
 * Replaces a reordered super serie in the creation view model's item list, computing the new list
 * on the IO dispatcher, then calls processWorkout(false, false) with the updated items.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CreateNewWorkoutViewModel.updateReorderedSuperSerie(updatedItem: WorkoutSuperSerieItem) {
    workoutItems = withContext(Dispatchers.IO) {
        val updatedExercises = updatedItem.exercises
        manager.updateSuperSerie(
            superSerie = updatedItem,
            newExercises = updatedExercises,
            workoutItems = workoutItems
        )
    }

    processWorkout(false, false)
}
