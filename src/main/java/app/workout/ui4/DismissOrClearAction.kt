/*
 * Builds a dismiss handler that clears a stored error action if one is set, and otherwise reports
 * false through onResult.
 */
package app.workout.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import workout.viewmodel.ActionsInWorkout

@Composable
private fun DismissOrClearAction(
    errorState: MutableState<ActionsInWorkout?>,
    onResult: (Boolean) -> Unit
): () -> Unit = {
    if (errorState.value != null) {
        errorState.value = null
    } else {
        onResult(false)
    }
}
