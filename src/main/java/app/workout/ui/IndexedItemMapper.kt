/*
 * Applies mapper to the element of items at the given index.
 */
package app.workout.ui

class IndexedItemMapper(val items: List<Any?>, mapper: NullIndexedLambda) : (Int) -> Any? {
    val mapper: (Any?) -> Any? = mapper
    override fun invoke(index: Int): Any?{ return mapper(items[index]) }
}
