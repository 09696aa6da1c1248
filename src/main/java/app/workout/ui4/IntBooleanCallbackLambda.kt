/*
 * Adapts a (Boolean, Int) callback to onChange's (Int, Boolean) order by swapping the arguments.
 */
package app.workout.ui4

internal class IntBooleanCallbackLambda(
    private val onChange: (Int, Boolean) -> Unit,
) : (Boolean, Int) -> Unit {
    override fun invoke(completed: Boolean, index: Int) {
        // For example, the call (true, 3) becomes onChange(3, true).
        onChange(index, completed)
    }
}
