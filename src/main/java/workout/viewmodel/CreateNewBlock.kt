/*
 * Adds a block with the given name: manager.createBlock builds the new item list on IO, then
 * processWorkout refreshes the list without reordering.
 */
package workout.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun CreateNewWorkoutViewModel.createNewBlock(
    blockName: String
) {
    viewModelScope.launch {
        workoutItems =
            withContext(Dispatchers.IO) { manager.createBlock(blockName, workoutItems) }
        processWorkout(
            reorderWorkouts = false,
            reorderSuper = false
        )
    }
}
