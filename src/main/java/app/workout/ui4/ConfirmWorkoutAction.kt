/*
 * Handles the bottom bar's right-hand button. With no pending action, it raises either the cancel
 * flag or the confirm flag depending on isSuperSerieValid. With a pending action, it either opens
 * a block-items dialog or hands a copy of the action to cancelMultipleExercises, then clears the
 * pending action.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutListItem as WorkoutDialog
import workout.viewmodel.ActionsInWorkout as ActionsInWorkoutUi
import workout.viewmodel.isSuperSerieValid
import workout.viewmodel.BookingWorkoutViewModel

internal class ConfirmWorkoutAction(
    private val workoutViewModel: BookingWorkoutViewModel,
    private val pendingActionState: MutableState<ActionsInWorkoutUi?>,
    private val canConfirmState: MutableState<Boolean>,
    private val canCancelState: MutableState<Boolean>,
    private val workoutName: String,
    private val actionTypeState: MutableState<WorkoutDialog?>,
) : () -> Unit {
    override fun invoke() {
        if (pendingActionState.value == null) {
            // The flag is the negation of isSuperSerieValid: a false result sets canCancelState
            // and a true one sets canConfirmState.
            val hasItemsToSave = !workoutViewModel.manager.isSuperSerieValid(workoutViewModel.workoutItems)
            if (hasItemsToSave) {
                canCancelState.value = true
            } else {
                canConfirmState.value = true
            }
        } else {
            pendingActionState.value?.let { action ->
                if (action.action == WorkoutAction.CANCEL_MULTIPLE) {
                    actionTypeState.value = WorkoutDialog.BlockItems(action.items)
                } else {
                    // The workout name is passed only for CREATE_SUPER_SERIES; every other action
                    // type gets null.
                    workoutViewModel.cancelMultipleExercises(
                        action.copy(),
                        if (action.action == WorkoutAction.CREATE_SUPER_SERIES) workoutName else null
                    )
                }
                // The pending action is cleared in both branches, so the bar shows its default
                // labels on the next recomposition.
                pendingActionState.value = null
            }
        }
    }
}
