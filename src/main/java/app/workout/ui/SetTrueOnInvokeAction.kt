/*
 * Sets the Boolean state to true whatever Boolean it receives, so an input of false also sets it
 * to true.
 */
package app.workout.ui

internal class SetTrueOnInvokeAction(private val flagState: androidx.compose.runtime.MutableState<Boolean>) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        flagState.value = true
    }
}
