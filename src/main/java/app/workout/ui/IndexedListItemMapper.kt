/*
 * Turns a list and a mapper into a function from index i to mapper(items[i]).
 */
package app.workout.ui

private class IndexedListItemMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
