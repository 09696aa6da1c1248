/*
 * Shared function object that does nothing when invoked, used as a default callback.
 */
package app.ui.rating

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
