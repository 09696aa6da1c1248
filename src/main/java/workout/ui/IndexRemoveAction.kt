/*
 * Removes one index from the set inside indexSetState, mutating that set in place; an absent index
 * is ignored.
 */
package workout.ui

import androidx.compose.runtime.MutableState

class IndexRemoveAction(private val indexSetState: MutableState<MutableSet<Int>>) : (Int) -> Unit {
	override fun invoke(index: Int) {
		val currentIndexSet = indexSetState.value
		currentIndexSet.remove(index)
	}
}
