/*
 * Callback pair for confirming or dismissing, with no return values.
 */
package app.testdata

interface Listener {
    fun onConfirm();
    fun onDismiss();
}
