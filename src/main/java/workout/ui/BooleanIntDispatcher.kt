package workout.ui

/**
 * Passes the Int to onTrue or onFalse depending on the Boolean.
 */
class BooleanIntDispatcher(
    private val onTrue: (Int) -> Unit,
    private val onFalse: (Int) -> Unit
) : (Boolean, Int) -> Unit {

    override fun invoke(
        p1: Boolean,
        p2: Int
    ) = if (p1) onTrue(p2) else onFalse(p2)
}
