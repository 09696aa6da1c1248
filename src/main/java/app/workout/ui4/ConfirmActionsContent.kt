/*
 * Composable two-button row whose texts and right-button state depend on whether sheetState holds
 * a pending ActionsInWorkout. With an action pending, the buttons read cancel and confirm. With
 * none, they read options and finalize. The left button runs ToggleSheetAction and the right runs
 * SaveWorkoutAction, and both share the caller's sheet, selection, dialog and draft states.
 */
package app.workout.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.workoutlist.WorkoutActionsProvider
import app.ui.workoutlist.WorkoutListItem
import com.proyecto.zapopanalcubo.R
import kotlinx.coroutines.CoroutineScope
import ui.components.DualChoiceRow
import workout.viewmodel.ActionsInWorkout
import workout.viewmodel.SeeWorkoutViewModel
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.stringResource

internal class ConfirmActionsContent(
    private val sheetState: MutableState<ActionsInWorkout?>,
    private val uiState: State<SeeWorkoutViewModel.StateSeeWorkoutUI>,
    private val scope: CoroutineScope,
    private val selectionState: MutableState<WorkoutActionsProvider?>,
    private val dataSource: ModalBottomSheetState,
    private val viewModel: SeeWorkoutViewModel,
    private val isDraftOpen: MutableState<Boolean>,
    private val isFinalized: MutableState<Boolean>,
    private val title: String,
    private val dialogState: MutableState<WorkoutListItem?>,
) : @Composable () -> Unit {
    override fun invoke() {
        // sheetState and uiState are read during composition, so any change to either one
        // recomposes this row and swaps the labels.
        val negativeLabel = if (sheetState.value != null) {
            stringResource(R.string.btn_txt_cancel)
        } else stringResource(R.string.txt_options)
        val positiveLabel = if (sheetState.value != null) stringResource(R.string.btn_txt_confirm)
        else stringResource(R.string.btn_txt_finalize)
        // With an action pending, the chain never yields null, so that action's items alone
        // decide. Only when no action is pending does the workout's item list decide. For example,
        // a pending action with 0 items gives false, and no pending action with 3 workout items
        // gives true.
        val positiveButtonEnabled =
            sheetState.value?.items?.isNotEmpty()
                ?: uiState.value.workoutItems.isNotEmpty()
        DualChoiceRow(
            modifier = Modifier.fillMaxWidth(),
            leftText = negativeLabel,
            onClickLeft = ToggleSheetAction(dataSource, sheetState, selectionState, scope),
            rightText = positiveLabel,
            rightSelected = positiveButtonEnabled,
            onClickRight = SaveWorkoutAction(
                sheetState, isFinalized,
                dialogState,
                isDraftOpen,
                title,
                viewModel
            ),
        )
    }

}
