/*
 * Builds a click handler that first clears any pending workout action and calls onConfirm only
 * when nothing is pending.
 */
package app.workout.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import workout.viewmodel.ActionsInWorkout

@Composable
private fun ClearOrConfirmAction(
    pendingState: MutableState<ActionsInWorkout?>,
    onConfirm: () -> Unit
): () -> Unit = {
    if (pendingState.value != null) {
        pendingState.value = null
    } else {
        onConfirm()
    }
}
