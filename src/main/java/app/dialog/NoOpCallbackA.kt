/*
 * Callback object for any () -> Unit slot; invoking it does nothing.
 */
package app.dialog

object NoOpCallbackA : () -> Unit {
    override fun invoke() = Unit
}
