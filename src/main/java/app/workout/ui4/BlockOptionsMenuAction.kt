/*
 * Handles a choice from the options sheet for a workout block on the create-workout screen. It
 * starts CreateWorkoutSheetEffect on the sheet state, reads the block from the shared options-menu
 * state, and then renames or deletes that block. Renaming only fills the dialog state, which the
 * screen reads to show the dialog; deleting goes straight to the view model by the block's order.
 */
package app.workout.ui4

import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutAction.DELETE
import app.ui.workoutlist.WorkoutAction.RENAME
import workout.viewmodel.CreateNewWorkoutViewModel
import workout.ui.CreateAndEditBlockConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.material.ModalBottomSheetState

class BlockOptionsMenuAction(
    private val scope: CoroutineScope,
    private val presenter: CreateNewWorkoutViewModel,
    private val sheetState: ModalBottomSheetState,
    private val optionsMenuState: MutableState<ElementsToSheetModalOptions?>,
    private val dialogState: MutableState<CreateAndEditBlockConfig?>,
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        // Launched without waiting, so the action below runs at once rather than after the sheet
        // effect finishes.
        scope.launch { CreateWorkoutSheetEffect(sheetState) }
        // The options state must hold a BlockOptionsMenu when this runs; null or any other option
        // type makes the cast throw.
        val block = (optionsMenuState.value as ElementsToSheetModalOptions.BlockOptionsMenu)
        val blockItem = block.block
        when (action) {
            RENAME -> {
                // Opens the dialog in edit mode, prefilled with the block's current order and
                // name.
                dialogState.value = CreateAndEditBlockConfig(
                    showDialog = true,
                    isEdition = true,
                    orderToEdit = blockItem.order,
                    nameToEdit = block.block.name,
                )
            }

            DELETE -> {
                presenter.deleteItem(blockItem.order)
            }

            else -> {
                // Do nothing
            }
        }
    }
}
