/*
 * A composable function object that draws WorkoutActionDialog from captured states and callbacks.
 * Confirm is wired to SubmitRequestAction, which gets the UI state, the view model, the exercise
 * id, the refreshing and enabled flags and the selection callback. Deny is wired to
 * FinalizeClickAction, which gets the sheet state, the UI state, the paging state and the
 * coroutine scope. Whether the dialog is an in-workout dialog depends on filterState's workout
 * items at each composition.
 */
package app.workout.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.workoutlist.WorkoutActionsProvider
import kotlinx.coroutines.CoroutineScope
import workout.viewmodel.ActionsInWorkout
import workout.viewmodel.CreateNewWorkoutViewModel
import workout.viewmodel.CreateNewWorkoutViewModel.CreateWorkoutState
import androidx.compose.material.ModalBottomSheetState

// Contenido componible del diálogo de acciones del entrenamiento.
class ExerciseBankContent(
    private val uiState: MutableState<ActionsInWorkout>,
    private val viewModel: CreateNewWorkoutViewModel,
    private val exerciseId: String,
    private val isRefreshing: MutableState<Boolean>,
    private val onItemSelected: (String) -> Unit,
    private val isEnabled: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val pagingState: MutableState<WorkoutActionsProvider>,
    private val hostState: ModalBottomSheetState,
    private val filterState: State<CreateWorkoutState>,
) : (Composer, Int) -> Unit {
    /**
     * Each call builds new SubmitRequestAction and FinalizeClickAction objects, so the dialog
     * always gets the captured states as they are now.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // filterState.value is read during composition, so the dialog is redrawn when the workout
        // items change. For example, an empty list gives false and one item gives true.
        WorkoutActionDialog(
            onConfirm = SubmitRequestAction(
                uiState, viewModel, exerciseId,
                isRefreshing, onItemSelected, isEnabled,
            ),
            onDeny = FinalizeClickAction(
                hostState, uiState, pagingState, scope,
            ),
            isActionInWorkoutDialog = filterState.value.workoutItems.isNotEmpty(),
            selectUI = selectedAction(uiState),
            composer = composer,
        )
    }

}
