/*
 * Maps a list index to mapper(items[index]), and an index out of range throws.
 */
package app.workout.ui4

class ListItemMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return mapper(items[index])
    }
}
