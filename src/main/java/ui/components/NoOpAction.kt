package ui.components

/**
 * An invoke operator singleton object that does nothing.
 */

internal object NoOpAction : () -> Unit {

    /**
     * Shared single instance, so passing it never allocates a new lambda.
     */
    override fun invoke() {
        // Do nothing
    }
}
