/*
 * A no-argument callback that sets the given Boolean state to true and never resets it.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState

internal class SetFlagTrueAction(
    private val flagState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flagState.value = true
    }
}
