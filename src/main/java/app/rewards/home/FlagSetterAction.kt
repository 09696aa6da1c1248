/*
 * Raises trueFlag when invoked with true and falseFlag otherwise; it never resets either flag, so
 * callers must clear them.
 */
package app.rewards.home

import androidx.compose.runtime.MutableState

class FlagSetterAction(private val trueFlag: MutableState<Boolean>, private val falseFlag: MutableState<Boolean>) :
    (Boolean) -> Unit {
    override fun invoke(isTrue: Boolean) {
        if (isTrue) {
            trueFlag.value = true
        } else {
            falseFlag.value = true
        }
    }
}
