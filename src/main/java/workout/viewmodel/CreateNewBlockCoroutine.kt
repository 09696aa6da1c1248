/*
 * Creates a block named blockName on the IO dispatcher, stores the returned items, then
 * reprocesses the workout.
 */
package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun SeeWorkoutViewModel.createNewBlock(
    blockName: String
) {
    workoutItems =
        withContext(Dispatchers.IO) { loadNewBlock(blockName) }
    processWorkout(false, false)
}
