/*
 * Runs the manager's undoSuperSerie for one serie index on Dispatchers.Default, stores the result
 * as workoutItems, and then reprocesses the workout with both flags false.
 */
package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UndoSuperSerieLambda (private val viewModel: CreateNewWorkoutViewModel, private val serieIndex: Int) {

    suspend operator fun invoke() {
            viewModel.workoutItems = withContext(Dispatchers.Default) {viewModel.manager.undoSuperSerie(serieIndex, viewModel.workoutItems)    }
            viewModel.processWorkout(false, false)
    }
}
