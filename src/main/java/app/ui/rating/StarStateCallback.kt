/*
 * Click callback that forwards the star count current at click time to onClickButton1.
 */
package app.ui.rating

import androidx.compose.runtime.MutableState

class StarStateCallback(
    private val config: DialogRatingBarConfig,
    private val starState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        config.onClickButton1(starState.value)
    }
}
