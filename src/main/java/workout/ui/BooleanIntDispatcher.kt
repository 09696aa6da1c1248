/*
 * Routes an Int to one of two callbacks, chosen by a Boolean, as a single (Boolean, Int) lambda.
 */
package workout.ui

class BooleanIntDispatcher(
    private val onTrue: (Int) -> Unit,
    private val onFalse: (Int) -> Unit
) : (Boolean, Int) -> Unit {

    override fun invoke(
        condition: Boolean,
        value: Int
    ) = if (condition) onTrue(value) else onFalse(value)
}
