/*
 * A single function object that ignores its argument and always returns null.
 */
package workout.ui

object NullResultLambda : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = null
}
