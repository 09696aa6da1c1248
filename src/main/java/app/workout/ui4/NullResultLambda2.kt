package app.workout.ui4

/**
 * Ignores its argument and always returns null.
 */
object NullResultLambda2 : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return null
    }
}
