/*
 * A function object that ignores its argument and returns null for every input.
 */
package workout.ui

object NullMapper : (Any?) -> Any? {
    override fun invoke(p: Any?) = null
}
