/*
 * Sets a Compose Boolean state to true on each call, so calls after the first change nothing.
 */
package app.workout.ui

internal class SetTrueAction(private val flagState: androidx.compose.runtime.MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        flagState.value = true
    }
}
