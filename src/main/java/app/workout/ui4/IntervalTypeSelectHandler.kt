/*
 * Stores a picked index as the selected type, then reports the TimerType whose value matches it.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState

class IntervalTypeSelectHandler(
    private val selectedType: MutableState<Int>,
    private val onTypeSelected: (TimerType) -> Unit
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val newIndex = (it as Number).toInt()
        // The raw index is kept even without a match, so a 5 stays 5 here while CHRONOMETER is
        // reported.
        selectedType.value = newIndex
        // Unknown values fall back to the chronometer.
        onTypeSelected(
            try {
                // For example, 2 gives INTERVALS, while 5 matches nothing and first throws.
                TimerType.values().first { type -> type.value == newIndex }
            } catch (e: Exception) {
                TimerType.CHRONOMETER
            }
        )
    }
}
