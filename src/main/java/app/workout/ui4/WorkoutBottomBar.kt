/*
 * Draws the workout screen's two-button bar, whose labels and behaviour depend on whether
 * pendingActionState holds an action. With nothing pending, the buttons use the options and
 * finalize strings; with an action pending, they switch to cancel and confirm. DialogToggleAction
 * handles the left button and ConfirmWorkoutAction the right, and both share the pending action
 * state. Clearing that state in either handler switches the labels back on the next recomposition.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R
import kotlinx.coroutines.CoroutineScope
import ui.components.DualChoiceRow as Content
import app.ui.workoutlist.WorkoutListItem as WorkoutDialog
import app.ui.workoutlist.WorkoutActionsProvider
import workout.viewmodel.ActionsInWorkout as ActionsInWorkoutUi
import workout.viewmodel.BookingWorkoutViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WorkoutBottomBar(
    pendingActionState: MutableState<ActionsInWorkoutUi?>,
    workoutState: State<BookingWorkoutViewModel.StateBookingWorkoutUI>,
    coroutineScope: CoroutineScope,
    selectionState: MutableState<WorkoutActionsProvider>,
    sheetState: ModalBottomSheetState,
    workoutViewModel: BookingWorkoutViewModel,
    canConfirmState: MutableState<Boolean>,
    canCancelState: MutableState<Boolean>,
    workoutName: String,
    actionTypeState: MutableState<WorkoutDialog?>,
) {

    // Modify button text based on pending action
    val cancelButtonText =
        if (pendingActionState.value != null) stringResource(R.string.btn_txt_cancel) else stringResource(
            R.string.txt_options
        )
    val confirmButtonText =
        if (pendingActionState.value != null) stringResource(R.string.btn_txt_confirm) else stringResource(
            R.string.btn_txt_finalize
        )
    // With an action pending, the value reflects whether that action has items. If the action or
    // its item list is null, it falls back to whether the workout has any items. For example, a
    // pending action with an empty item list gives false even when the workout has items.
    val isConfirmEnabled = pendingActionState.value?.items?.isNotEmpty()
        ?: workoutState.value.workoutItems.isNotEmpty()

    // The left button is never shown as selected, while the right button's selection follows
    // isConfirmEnabled. Both handlers are rebuilt on every recomposition and read their states
    // when clicked, not when built.
    Content(
        modifier = Modifier.fillMaxWidth(),
        leftText = cancelButtonText,
        leftSelected = false,
        onClickLeft = DialogToggleAction(
            sheetState,
            pendingActionState,
            selectionState,
            coroutineScope
        ),
        rightSelected = isConfirmEnabled,
        rightText = confirmButtonText,
        onClickRight = ConfirmWorkoutAction(
            workoutViewModel,
            pendingActionState,
            canConfirmState,
            canCancelState,
            workoutName,
            actionTypeState
        )
    )
}
