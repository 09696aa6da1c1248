/*
 * Flips a shared boolean state on each call, so true becomes false and false becomes true.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState

class ToggleExpandedState(private val expandedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
