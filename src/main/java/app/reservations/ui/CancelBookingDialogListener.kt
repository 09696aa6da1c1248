/*
 * Confirm handler of the cancel-reservation dialog: it records the chosen position on the
 * fragment, signals the pending loading listener, then cancels the booking through the view model
 * only while the hub client reports CONNECTED.
 */
package app.reservations.ui

import androidx.lifecycle.viewModelScope
import app.booking.viewmodel.CancelBookingJob
import app.booking2.HubClient
import app.clicklisteners.ResultScreenFragment
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.launch

class CancelBookingDialogListener(
    private val fragment: MyReservationsFragment,
    private val position: Int,
    private val schedule: Schedule
) : ResultScreenFragment.ConfirmCallback {

    override fun onConfirm() {
        fragment.selectedPosition = position
        fragment.pendingCallback?.onRetry()

        val viewModel = fragment.viewModel

        // A null client or null last message compares unequal and takes the failure branch.
        if (HubClient.instance?.lastMessage.equals("CONNECTED")) {
            viewModel.viewModelScope.launch {
                CancelBookingJob(viewModel, schedule).run()
            }
        } else {
            // Without a connection a failed BookingResult is posted directly, so
            // bookingResultObserver receives it without any request.
            viewModel.bookingResultLiveData.value = BookingResult(false)
        }
    }
}
