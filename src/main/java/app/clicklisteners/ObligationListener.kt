package app.clicklisteners

/**
 * Called when the user acknowledges an obligation dialog with its accept button.
 */
interface ObligationListener {
    fun onAccept()
}
