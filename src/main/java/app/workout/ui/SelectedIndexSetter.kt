/*
 * Writes the index into the state so that readers recompose.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState

internal fun SelectedIndexSetter(selectedIndex: MutableState<Int>, index: Int) {
    selectedIndex.value = index
}
