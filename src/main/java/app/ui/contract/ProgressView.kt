/*
 * Declares back navigation and toast display for a screen.
 */
package app.ui.contract

interface ProgressView {

    fun onBack()

    fun showToast(message: String)
}
