/*
 * Adapts a Compose boolean state into a callback that sets it.
 */
package app.face

import androidx.compose.runtime.MutableState

class BooleanStateSetter(val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    } }
