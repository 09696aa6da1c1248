/*
 * A text-change callback that stores each new value in the string state.
 */
package workout.ui

import androidx.compose.runtime.MutableState

class SetTextAction(
	private val textState: MutableState<String>
) : Function1<String, Unit> {
	override fun invoke(newValue: String) {
		textState.value = newValue
	}
}
