/*
 * Ignores its input and always returns null; INSTANCE lets callers share one object.
 */
package app.workout.ui4

class NullResultMapper : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = null

    companion object {
        val INSTANCE = NullResultMapper()
    }
}
