/*
 * Maps an index to mapper(items[index]); an out-of-range index throws.
 */
package workout.ui

class IndexedItemToNullMapper(
	private val items: List<Any?>,
	private val mapper: ItemToNullMapper
) : Function1<Int, Any?> {
	override fun invoke(index: Int): Any? {
		val item = items[index]
		return mapper(item)
	}
}
