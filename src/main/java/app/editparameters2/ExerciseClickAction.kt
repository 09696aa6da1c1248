package app.editparameters2

/**
 * Runs the primary action when both flags are enabled, otherwise the optional fallback action.
 */
internal class ExerciseClickAction(
    private val primaryEnabled: Boolean,
    private val secondaryEnabled: Boolean,
    private val primaryAction: () -> Unit,
    private val fallbackAction: (() -> Unit)?,
) : () -> Unit {
    /**
     * Both flags must be true for the primary action; any other combination falls through, and a
     * null fallback makes the click do nothing.
     */
    override fun invoke() {
        if (primaryEnabled && secondaryEnabled) {
            primaryAction()
        } else {
            fallbackAction?.invoke()
        }
    }
}
