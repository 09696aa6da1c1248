/*
 * Handles a choice from a block's options sheet. It starts hiding the sheet, reads the block from
 * the shared options state, then either deletes the block through the view model or fills the edit
 * state so the block dialog opens in edit mode.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutActionsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workout.ui.CreateAndEditBlockConfig
import workout.viewmodel.SeeWorkoutViewModel
import androidx.compose.material.ModalBottomSheetState

class BlockOptionsActionHandler(
    private val scope: CoroutineScope,
    private val handler: SeeWorkoutViewModel,
    private val scrollState: ModalBottomSheetState,
    private val optionsState: MutableState<WorkoutActionsProvider?>,
    private val editState: MutableState<CreateAndEditBlockConfig>
) : (WorkoutAction) -> Unit {

    override fun invoke(action: WorkoutAction) {
        // The hide runs in its own coroutine, so the action below is handled without waiting for
        // the sheet to close.
        scope.launch {
            scrollState.hide()
        }

        // The options state must hold a BlockItem here, because the cast throws on null or on any
        // other provider.
        val blockItem = optionsState.value as WorkoutActionsProvider.BlockItem
        val block = blockItem.block

        when (action) {
            WorkoutAction.DELETE -> handler.deleteItem(block.order)
            WorkoutAction.EDIT -> {
                editState.value = CreateAndEditBlockConfig(
                    orderToEdit = block.order,
                    nameToEdit = block.name,
                    isEdition = true,
                    showDialog = true
                )
            }
            else -> {}
        }
    }
}
