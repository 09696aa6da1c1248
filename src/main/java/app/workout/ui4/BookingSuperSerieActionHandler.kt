/*
 * Handles an action picked from the super-series options sheet. It starts hiding the bottom sheet,
 * reads the super-series from the current menu provider, and then sends the action to the view
 * model, to a callback, or to shared Compose state. The dialog config and the selected item
 * written here are read by whichever UI observes those MutableState holders. Any action not
 * matched below does nothing.
 */
package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import workout.ui.EditSuperSetConfig as SuperSetConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.workoutlist.WorkoutActionsProvider
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutListItem
import workout.viewmodel.BookingWorkoutViewModel
import workout.viewmodel.undoSuperSerieCoroutine
import androidx.lifecycle.viewModelScope

class BookingSuperSerieActionHandler(
    val scope: CoroutineScope,
    val onExerciseAction: (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit,
    val onSuperSerieAction: (WorkoutSuperSerieItem) -> Unit,
    val viewModel: BookingWorkoutViewModel,
    val sheetState: ModalBottomSheetState,
    val optionsMenuState: MutableState<WorkoutActionsProvider>,
    val dialogState: MutableState<SuperSetConfig>,
    val selectedOption: MutableState<WorkoutListItem?>
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        // The hide runs in its own coroutine and is not awaited, so the action below is handled
        // while the sheet is still animating closed.
        scope.launch { sheetState.hide() }
        // The options menu must currently hold a SuperSerieRow; any other provider makes this cast
        // throw ClassCastException.
        val superSerie = (optionsMenuState.value as WorkoutActionsProvider.SuperSerieRow).superSerie
        when (action) {
            WorkoutAction.VALIDATE -> {
                viewModel.updateAllExerciseStateInSuperSerie(
                    superSerie, StateExercise.COMPLETED, null
                )
            }
            WorkoutAction.ADD_EXERCISE -> {

                // The exercise argument is null, so the callback receives only the target
                // super-series.
                onExerciseAction(superSerie, null)
            }

            // This is launched in the view model's scope instead of scope, so the undo is tied to
            // the view model's lifetime.
            WorkoutAction.UNDO -> viewModel.viewModelScope.launch {
                viewModel.undoSuperSerieCoroutine(superSerie.order)
            }

            WorkoutAction.CANCEL -> {
                selectedOption.value = WorkoutListItem.SuperSerieItem(superSerie)
            }

            WorkoutAction.REORDER -> onSuperSerieAction(superSerie)
            WorkoutAction.DELETE -> viewModel.deleteItem(superSerie.order)
            WorkoutAction.EDIT -> {
                // Opens the edit dialog prefilled with the current values; order is the same key
                // that delete and undo use to find the super-series.
                dialogState.value = SuperSetConfig(
                    showDialog = true,
                    orderToEdit = superSerie.order,
                    name = superSerie.name,
                    numLaps = superSerie.numberOfSeries,
                    restTime = superSerie.restTime
                )
            }
            else -> {}
        }
    }
}
