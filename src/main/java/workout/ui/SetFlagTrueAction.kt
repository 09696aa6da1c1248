/*
 * A no-argument callback that sets the given boolean state to true.
 */
package workout.ui

import androidx.compose.runtime.MutableState

class SetFlagTrueAction(
	private val flagState: MutableState<Boolean>
) : Function0<Unit> {
	override fun invoke() {
		flagState.value = true
	}
}
