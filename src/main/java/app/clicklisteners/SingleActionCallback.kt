package app.clicklisteners

/**
 * Single-action callback contract.
 */
interface SingleActionCallback {
    fun onAction()
}
