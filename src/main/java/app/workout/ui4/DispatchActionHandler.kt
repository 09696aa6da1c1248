/*
 * Turns a series-options action callback into coroutine work. Each call launches
 * serieOptionsCoroutine in the given scope with the sheet, the view model, the menu state, the
 * dialog state and the action.
 */
package app.workout.ui4

import app.ui.workoutlist.WorkoutActionsProvider
import app.ui.workoutlist.WorkoutAction
import workout.viewmodel.DetailExerciseEditableViewModel
import workout.ui.EditSerieConfig
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

class DispatchActionHandler(
    private val scope: CoroutineScope,
    private val stateHolder: ModalBottomSheetState,
    private val viewModel: DetailExerciseEditableViewModel,
    private val optionsMenuState: MutableState<WorkoutActionsProvider?>,
    private val dialogState: MutableState<EditSerieConfig>
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        // The coroutine is launched, not awaited, so invoke returns at once.
        scope.launch {
            serieOptionsCoroutine(stateHolder, viewModel, optionsMenuState, dialogState, action)
        }
    }
}
