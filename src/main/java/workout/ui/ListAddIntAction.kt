/*
 * Adds each received Int to the list currently held in listState, reading the state anew on every
 * call.
 */
package workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class ListAddIntAction(
    private val listState: MutableState<SnapshotStateList<Int>>
) : (Int) -> Unit {
    override fun invoke(value: Int) { listState.value.add(value) }
}
