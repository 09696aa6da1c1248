/*
 * Maps a list position to mapper's result for the string there; an out-of-range index throws.
 */
package workout.ui

class ItemLookupAction(
	private val items: List<String>,
	private val mapper: (String) -> Any?,
) : (Int) -> Any? {
	override fun invoke(index: Int): Any? {
		val item = items[index]
		return mapper.invoke(item)
	}
}
