/*
 * A shared function that ignores its argument and always returns null.
 */
package app.workout.ui

private object NullResultFunction : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = null
}
