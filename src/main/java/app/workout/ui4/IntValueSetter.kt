/*
 * Stores any Number in the state as an Int, truncating fractions, so 2.9 becomes 2.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState

class IntValueSetter(val state: MutableState<Int?>) : (Number) -> Unit {
    override fun invoke(value: Number) {
        state.value = value.toInt()
    }
}
