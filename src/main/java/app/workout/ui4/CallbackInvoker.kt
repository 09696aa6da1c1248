/*
 * Function object that runs the wrapped callback each time it is invoked.
 */
package app.workout.ui4

class CallbackInvoker(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
