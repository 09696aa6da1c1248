/*
 * Maps an action picked on a super series' options sheet to a dialog state, a navigation callback
 * or a view model change, each keyed by that super series. Each call starts hiding the sheet, then
 * takes the super series from the SuperSerieRow held in selectedState. It handles the same actions
 * as SeeWorkoutSuperSerieActionHandler, but it reads the selection from a WorkoutActionsProvider
 * and matches the action itself rather than its ordinal.
 */
package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutActionsProvider
import app.ui.workoutlist.WorkoutListItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workout.ui.EditSuperSetConfig
import workout.viewmodel.SeeWorkoutViewModel
import workout.viewmodel.UndoSuperSerieAction

/**
 * Handles the options of the super series the sheet was opened on.
 */
class SuperSerieMenuClickHandler(
    private val scope: CoroutineScope,
    private val openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit,
    private val openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit,
    private val viewModel: SeeWorkoutViewModel,
    private val sheetState: ModalBottomSheetState,
    private val selectedState: MutableState<WorkoutActionsProvider?>,
    private val superSetConfig: MutableState<EditSuperSetConfig>,
    private val cancelState: MutableState<WorkoutListItem?>,
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        // Hiding is launched and not awaited, so the branch below runs at once, even when it then
        // returns early.
        scope.launch { sheetState.hide() }
        // A null selection, or any row that is not a SuperSerieRow, returns here, so no branch
        // runs.
        val superSerie = (selectedState.value as? WorkoutActionsProvider.SuperSerieRow)?.superSerie ?: return
        when (action) {
            // The new config carries showDialog true together with the current values; orderToEdit
            // ties the edited values to this super series.
            WorkoutAction.EDIT -> superSetConfig.value = EditSuperSetConfig(
                showDialog = true,
                orderToEdit = superSerie.order,
                name = superSerie.name,
                numLaps = superSerie.numberOfSeries,
                restTime = superSerie.restTime
            )
            // No exercise to replace: the ones picked are added to the super series.
            WorkoutAction.ADD_EXERCISE -> openAddOrReplaceExerciseInSuperSet(superSerie, null)
            // Reordering gets the whole super series, not only its order.
            WorkoutAction.REORDER -> openReorderSuperSerie(superSerie)
            WorkoutAction.VALIDATE ->
                viewModel.updateAllExerciseStateInSuperSerie(superSerie, StateExercise.COMPLETED, null)
            WorkoutAction.CANCEL -> cancelState.value = WorkoutListItem.SuperSerieItem(superSerie)
            // Undo runs in viewModel.launchEdit with the super series' order, so it acts on the
            // item that holds that order when it runs.
            WorkoutAction.UNDO -> viewModel.launchEdit {
                UndoSuperSerieAction(viewModel, superSerie.order)()
            }
            // Deletion is also keyed by order alone.
            WorkoutAction.DELETE -> viewModel.deleteItem(superSerie.order)
            else -> {}
        }
    }
}
