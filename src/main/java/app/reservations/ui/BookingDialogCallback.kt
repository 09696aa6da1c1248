/*
 * Confirm callback that triggers the listener's retry and then sets the view model's loading state
 * to false.
 */
package app.reservations.ui

import app.clicklisteners.ResultScreenFragment.ConfirmCallback

internal class BookingDialogCallback(
    private val fragment: TimetableBookingFragment
) : ConfirmCallback {
    override fun onConfirm() {
        with(fragment) {
            listener?.onRetry()
            viewModel.setLoading(false)
        }
    }
}
