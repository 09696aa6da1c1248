package app.workout.ui4

import androidx.compose.runtime.MutableState
import workout.viewmodel.ActionsInWorkout

// Clears the pending workout action, or reports false when none is pending
class ToggleSearchAction(
    val searchState: MutableState<ActionsInWorkout?>,
    val onValueChange: (Boolean) -> Unit
) : () -> Unit {
    /**
     * A pending action takes priority: the first call clears it, and only a call with nothing
     * pending reports false.
     */
    override fun invoke() {
        if (searchState.value != null) {
            searchState.value = null
        } else {
            onValueChange(false)
        }
    }
}
