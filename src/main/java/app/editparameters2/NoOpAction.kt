package app.editparameters2

/**
 * Simple no-op action used as the default primary action.
 */
internal object NoOpAction : () -> Unit {
    /**
     * Returns Unit without side effects, so a click never fails.
     */
    override fun invoke() = Unit
}
