/*
 * Flips the boolean held in state each time it is invoked.
 */
package workout.ui

import androidx.compose.runtime.MutableState

class ToggleBooleanAction(private val state: MutableState<Boolean>) : () -> Unit {
	override fun invoke() {
		state.value = !state.value
	}
}
