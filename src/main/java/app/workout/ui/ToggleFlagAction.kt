/*
 * Negates the flag, so false becomes true and true becomes false.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState

private fun ToggleFlagAction(expanded: MutableState<Boolean>) {
    expanded.value = !expanded.value
}
