/*
 * Function object that runs the wrapped callback each time it is invoked.
 */
package workout.ui

class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
	override fun invoke() {
		callback.invoke()
	}
}
