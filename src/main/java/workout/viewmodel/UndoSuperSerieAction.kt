/*
 * Replaces workoutItems with the manager's undo result for index, computed on the IO dispatcher.
 * It then reprocesses the workout with both flags false.
 */
package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UndoSuperSerieAction(
    private val viewModel: SeeWorkoutViewModel,
    private val index: Int
) {

    suspend operator fun invoke() {
        viewModel.workoutItems = withContext(Dispatchers.IO) {
            viewModel.manager.undoSuperSerie(index, viewModel.workoutItems)
        }
        viewModel.processWorkout(false, false)
    }

}
