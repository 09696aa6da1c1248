package app.clicklisteners

/**
 * Called when the accept button of a one-button confirmation dialog is pressed.
 */
interface ConfirmationListener {
    fun onAction()
}
