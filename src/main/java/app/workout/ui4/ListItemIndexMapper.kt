/*
 * Returns mapper applied to the element at the given index. An out-of-range index throws from the
 * list lookup.
 */
package app.workout.ui4

internal class ListItemIndexMapper(
    private val list: List<Any?>,
    private val mapper: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(list[index])
    }
}
