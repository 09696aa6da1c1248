package workout.ui

class IndexedItemMapper2(
	private val items: List<Any?>,
	private val mapper: NullMapper2
) : Function1<Int, Any?> {
	/**
	 * Throws IndexOutOfBoundsException when index is outside items.
	 */
	override fun invoke(index: Int): Any? {
		val item = items[index]
		return mapper(item)
	}
}
