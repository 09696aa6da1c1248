/*
 * Turns a list and a mapper into a function from index to mapped element.
 */
package app.workout.ui4

class IndexedListItemMapper(
    val items: List<*>,
    mapper: (Any?) -> Any?
) : (Int) -> Any? {
    val delegate: (Any?) -> Any? = mapper

    override fun invoke(index: Int): Any? =
        delegate(items[index])

}
