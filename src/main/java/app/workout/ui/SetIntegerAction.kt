/*
 * Writes the given integer into a Compose state, such as a clicked tab index.
 */
package app.workout.ui

internal class SetIntegerAction(private val intState: androidx.compose.runtime.MutableState<Int>) :
    (Int) -> Unit {
    override fun invoke(value: Int) {
        intState.value = value
    }
}
