package app.editparameters2

/**
 * A shared default for onClick that does nothing when invoked.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
