/*
 * Contract with three no-argument callbacks named confirm, cancel and dismiss.
 */
package app.clicklisteners

interface DialogCallbacks {

    fun onConfirm()
    fun onCancel()
    fun onDismiss()
}
