/*
 * A mapper that ignores its argument and always returns null.
 */
package workout.ui

object ItemToNullMapper : Function1<Any?, Any?> {
	override fun invoke(item: Any?): Any? {
		return null
	}
}
