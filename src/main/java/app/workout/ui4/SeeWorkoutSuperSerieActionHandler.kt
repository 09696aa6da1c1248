/*
 * Dispatches actions from a super-series options sheet. Each call launches a hide of the sheet and
 * takes the super-series from the shared options-menu state. It then does one of these: notifies a
 * caller callback, opens the edit dialog with the series' current values, changes exercise states
 * or deletes through the view model, or puts the series into the color state. Actions not listed
 * only hide the sheet.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutListItem
import workout.viewmodel.SeeWorkoutViewModel
import workout.viewmodel.UndoSuperSerieAction
import workout.ui.EditSuperSetConfig as SuperSetConfig
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

class SeeWorkoutSuperSerieActionHandler(
    private val scope: CoroutineScope,
    private val onSuperSerieExerciseAction: (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit,
    private val onSuperSerieSelected: (WorkoutSuperSerieItem) -> Unit,
    private val viewModel: SeeWorkoutViewModel,
    private val stateHolder: ModalBottomSheetState,
    private val optionsMenuState: MutableState<ElementsToSheetModalOptions>,
    private val dialogState: MutableState<SuperSetConfig>,
    private val colorState: MutableState<WorkoutListItem>
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        scope.launch {
            stateHolder.hide()
        }
        val item = optionsMenuState.value
        // The cast throws ClassCastException unless the menu state holds a SuperSerieOptionsMenu.
        val superSerie = (item as ElementsToSheetModalOptions.SuperSerieOptionsMenu).superSerie
        // Branches are keyed by the action's ordinal
        when (action.ordinal) {
            WorkoutAction.REORDER.ordinal -> onSuperSerieSelected(superSerie)
            // The exercise argument is null because the action comes from the super-series menu,
            // not from an exercise row.
            WorkoutAction.ADD_EXERCISE.ordinal -> onSuperSerieExerciseAction(
                superSerie,
                null
            )
            // The dialog is seeded with the series' order, name, lap count and rest time, so
            // editing starts from the current values.
            WorkoutAction.EDIT.ordinal -> dialogState.value = SuperSetConfig(
                showDialog = true,
                orderToEdit = superSerie.order,
                name = superSerie.name,
                numLaps = superSerie.numberOfSeries,
                restTime = superSerie.restTime
            )
            // Asks the view model to set the exercises of this super-series to COMPLETED, with no
            // cancellation reason.
            WorkoutAction.VALIDATE.ordinal -> {
                viewModel.updateAllExerciseStateInSuperSerie(
                    superSerie = superSerie,
                    newState = StateExercise.COMPLETED,
                    cancellationReason = null
                )
            }
            WorkoutAction.UNDO.ordinal -> {
                viewModel.launchEdit {
                    // An UndoSuperSerieAction is built from the view model and the series order
                    // and invoked at once inside launchEdit.
                    UndoSuperSerieAction(viewModel, superSerie.order)()
                }
            }
            // Cancel changes no exercise state here; it only stores the super-series, wrapped as a
            // list item, in the color state.
            WorkoutAction.CANCEL.ordinal -> colorState.value = WorkoutListItem.SuperSerieItem(superSerie)
            // As with undo and editing, the super-series is identified by its order.
            WorkoutAction.DELETE.ordinal -> viewModel.deleteItem(superSerie.order)
            else -> {
            }
        }
    }
}
