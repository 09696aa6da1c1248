/*
 * Looks up the array element at a numeric index and returns what the mapper makes of it.
 */
package app.workout.ui4

class IndexedItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: Array<Any?>
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        val newIndex = (index as Number).toInt()
        val item = items[newIndex]

        return mapper(item)
    }
}
