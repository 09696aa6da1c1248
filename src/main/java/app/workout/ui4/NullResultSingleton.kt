/*
 * Function object that ignores its argument and always returns null.
 */
package app.workout.ui4

object NullResultSingleton : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return null
    }
}
