package app.workout.ui

import androidx.compose.runtime.MutableState

// Accepts the new text only while it fits within maxLength.
class LengthLimitedTextSetter(
    private val maxLength: Int,
    private val textState: MutableState<String>,
    private val onValueChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Input longer than maxLength is dropped entirely rather than truncated, so both the state
        // and the callback keep the last accepted text.
        if (it.length <= maxLength) {
            textState.value = it
            onValueChange(it)
        }
    }
}
