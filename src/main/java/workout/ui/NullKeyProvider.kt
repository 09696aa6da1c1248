/*
 * A function that ignores its argument and always returns null.
 */
package workout.ui

object NullKeyProvider : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
