package app.workout.ui

import workout.ui.NullResultLambda

// Maps a list index to the transformed item at that position.
class IndexedNullResultMapper(
    private val items: ArrayList<Any?>,
    private val transform: NullResultLambda
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The index must lie within items; otherwise ArrayList throws IndexOutOfBoundsException.
        val item = items[index]
        return transform.invoke(item)
    }
}
