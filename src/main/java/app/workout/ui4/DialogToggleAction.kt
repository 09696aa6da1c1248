/*
 * Toggles the workout action bottom sheet. With no action selected, it resets the action list to
 * the empty item and opens the sheet. Otherwise it only clears the selection.
 */
package app.workout.ui4

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.ui.workoutlist.WorkoutActionsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workout.viewmodel.ActionsInWorkout as SelectedWorkoutAction

@OptIn(ExperimentalMaterialApi::class)
class DialogToggleAction(
    private val sheetState: ModalBottomSheetState,
    private val state: MutableState<SelectedWorkoutAction?>,
    private val actionsProvider: MutableState<WorkoutActionsProvider>,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        if (state.value == null) {
            actionsProvider.value = WorkoutActionsProvider.EmptyItem
            // show() is a suspending call, so it runs in a coroutine launched in the given scope,
            // after the provider has already been reset.
            scope.launch {
                sheetState.show()
            }
        } else {
            state.value = null
        }
    }
}
