package app.workout.ui4

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.workoutlist.WorkoutListItem
import workout.viewmodel.ActionsInWorkoutUi

@OptIn(ExperimentalMaterialApi::class)
internal class FinalizeClickAction(
    private val sheetState: ModalBottomSheetState,
    private val pendingActionState: MutableState<ActionsInWorkoutUi?>,
    private val selectionState: MutableState<WorkoutListItem?>,
    private val coroutineScope: CoroutineScope,
) : () -> Unit {
    /**
     * Left button handler: with a pending action it acts as cancel, otherwise it opens the options
     * sheet.
     */
    override fun invoke() {

        if (pendingActionState.value != null) {
            pendingActionState.value = null // Cancel pending action
        } else {
            // Selection is set before the sheet opens so the sheet renders the empty item from its
            // first frame.
            selectionState.value = WorkoutListItem.EmptyItem
            coroutineScope.launch {
                showSheet(sheetState)
            }
        }
    }
}
