/*
 * Wraps a no-argument lambda in a class whose invoke simply forwards to it.
 */
package app.exercise.ui

class CallbackAction(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
