/*
 * Builds the save/confirm handler for the workout screen, which acts in one of two modes depending
 * on pendingAction. With nothing pending, it checks the workout's superseries: if they are valid
 * it sets isSavingState, and if not it only shows a dialog. With a pending action, it either hands
 * the action's items to resultState as a block or launches the cancellation on the view model,
 * then clears the pending action.
 */
package app.workout.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutListItem
import workout.viewmodel.ActionsInWorkout
import workout.viewmodel.SeeWorkoutViewModel
import workout.viewmodel.isSuperSerieValid

@Composable
@Suppress("LongParameterList")
internal fun SaveWorkoutAction(
    pendingAction: MutableState<ActionsInWorkout?>,
    isSavingState: MutableState<Boolean>,
    resultState: MutableState<WorkoutListItem?>,
    isDialogVisible: MutableState<Boolean>,
    superSeriesName: String?,
    repository: SeeWorkoutViewModel
): () -> Unit = {
    if (pendingAction.value == null) {
        val items = repository.workoutItems
        // When this check fails, nothing is saved; the only effect is that the dialog flag turns
        // on.
        if (repository.manager.isSuperSerieValid(items)) {
            isSavingState.value = true
        } else {
            isDialogVisible.value = true
        }
    } else {
        pendingAction.value?.let { selectedAction ->
            when (selectedAction.action) {
                WorkoutAction.CANCEL_MULTIPLE -> {
                    // Cancelling several exercises first asks for the reason: the block of the
                    // action's items opens that dialog, which cancels them.
                    resultState.value = WorkoutListItem.BlockItems(selectedAction.items)
                }

                else -> {
                    repository.launchCancellation(
                        actionsInWorkout = selectedAction.copy(),
                        optionSelected = superSeriesName.takeIf {
                            selectedAction.action == WorkoutAction.CREATE_SUPER_SERIES
                        }
                    )
                }
            }
            // This runs after either branch, so the next click sees no pending action and does not
            // handle it again.
            pendingAction.value = null
        }
    }
}
