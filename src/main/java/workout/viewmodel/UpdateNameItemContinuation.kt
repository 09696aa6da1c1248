/*
 * Renames the item at position through manager on the IO dispatcher and stores the returned list
 * as workoutItems. It then reprocesses the workout with neither reorder applied.
 */
package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CreateNewWorkoutViewModel.updateNameItem(name: String, position: Int) {
    workoutItems = withContext(Dispatchers.IO) {
        manager.updateItemName(
            position,
            workoutItems,
            name
        )
    }
    processWorkout(reorderWorkouts = false, reorderSuper = false)
}
