/*
 * Flips a Compose Boolean state on each call, so false becomes true.
 */
package app.workout.ui

internal class InvertFlagAction(private val flagState: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = !flagState.value
    }
}
