/*
 * Handles an action picked from a block's bottom-sheet options menu. It launches a hide of the
 * sheet without waiting for it, reads the selected block from the shared options-menu state, and
 * then either deletes the block through the view model or opens the block dialog filled in for
 * editing.
 */
package app.workout.ui4

import app.ui.workoutlist.WorkoutActionsProvider
import app.ui.workoutlist.WorkoutAction
import workout.viewmodel.BookingWorkoutViewModel
import workout.ui.CreateAndEditBlockConfig
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

class BlockActionHandler(
    private val scope: CoroutineScope,
    private val viewModel: BookingWorkoutViewModel,
    private val stateHolder: ModalBottomSheetState,
    private val optionsMenuState: MutableState<WorkoutActionsProvider>,
    private val dialogState: MutableState<CreateAndEditBlockConfig>
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        scope.launch {
            stateHolder.hide()
        }
        val blockOptions = optionsMenuState.value
        // The cast throws ClassCastException unless the menu state holds a BlockItem, so the menu
        // must have been opened for a block.
        val block = (blockOptions as WorkoutActionsProvider.BlockItem).block
        // Branches are keyed by the action's ordinal
        when (action.ordinal) {
            // The view model is told which block to delete by its order value.
            WorkoutAction.DELETE.ordinal -> viewModel.deleteItem(block.order)
            // Editing reuses the create dialog, marked as an edit and seeded with the block's
            // current order and name; any other action only hides the sheet.
            WorkoutAction.EDIT.ordinal -> dialogState.value = CreateAndEditBlockConfig(
                orderToEdit = block.order,
                nameToEdit = block.name,
                showDialog = true,
                isEdition = true
            )
            else -> {
            }
        }
    }
}
