/*
 * A no-argument click handler that either cancels a pending action or opens the bottom sheet. When
 * an action is pending, it only clears it. Otherwise it sets the selection to EmptyItem and
 * launches showSheet in the given scope, because showing the sheet suspends.
 */
package app.workout.ui4

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workout.viewmodel.ActionsInWorkout as ActionsInWorkoutUi
import app.ui.workoutlist.WorkoutActionsProvider

@OptIn(ExperimentalMaterialApi::class)
internal class FinalizeClickAction(
    private val sheetState: ModalBottomSheetState,
    private val pendingActionState: MutableState<ActionsInWorkoutUi?>,
    private val selectionState: MutableState<WorkoutActionsProvider?>,
    private val coroutineScope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {

        if (pendingActionState.value != null) {
            pendingActionState.value = null // Cancel pending action
        } else {
            // The selection is assigned before the launch, so it is already EmptyItem when the
            // sheet starts showing.
            selectionState.value = WorkoutActionsProvider.EmptyItem
            coroutineScope.launch {
                showSheet(sheetState)
            }
        }
    }
}
