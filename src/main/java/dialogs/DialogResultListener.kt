/*
 * Callback pair through which a dialog reports a positive or negative choice.
 */
package dialogs

interface DialogResultListener {
    fun onPositiveClick()

    fun onNegativeClick()
}
