/*
 * Builds an EditIntervalsResult from two int states and a lap count parsed from the text state,
 * then submits it.
 */
package workout.ui

import androidx.compose.runtime.MutableState

class SubmitSuperSetAction(
	private val onSubmit: Function1<EditIntervalsResult, Unit>,
	private val firstValueState: MutableState<Int>,
	private val secondValueState: MutableState<Int>,
	private val textState: MutableState<String>
) : Function0<Unit> {
	override fun invoke() {
		val hours = firstValueState.value
		val minutes = secondValueState.value
		// The text must be a decimal integer such as "3"; otherwise parseInt throws.
		val laps = Integer.parseInt(textState.value)
		onSubmit(EditIntervalsResult(hours, minutes, laps))
	}
}
