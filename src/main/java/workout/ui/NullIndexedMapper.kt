/*
 * Maps an index to the mapper's result for the list item at that index.
 */
package workout.ui

class NullIndexedMapper(
    private val items: List<Any>,
    private val mapper: Function1<Any?, Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
