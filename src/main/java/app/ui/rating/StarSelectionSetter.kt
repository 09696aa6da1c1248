/*
 * Function object that stores the tapped star index into the shared selection state.
 */
package app.ui.rating

import androidx.compose.runtime.MutableState

class StarSelectionSetter(
    private val selectedStar: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(i: Int) {
        selectedStar.value = i
    }
}
