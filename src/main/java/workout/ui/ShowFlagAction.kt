/*
 * Sets the held boolean state to true each time it is invoked.
 */
package workout.ui

import androidx.compose.runtime.MutableState

class ShowFlagAction(
	private val flagState: MutableState<Boolean>
) : Function0<Unit> {
	override fun invoke() {
		flagState.value = true
	}
}
