/*
 * Confirm callback for one schedule row. It stores the row position on the fragment and triggers
 * the listener's retry. Only when the hub client's last message is CONNECTED does it launch
 * cancelBooking for the schedule in the view model's scope; otherwise it posts a failed
 * BookingResult.
 */
package app.reservations.ui

import androidx.lifecycle.viewModelScope
import app.clicklisteners.ResultScreenFragment.ConfirmCallback
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.launch

internal class BookScheduleAction(
    private val fragment: TimetableBookingFragment,
    private val position: Int,
    private val schedule: Schedule,
) : ConfirmCallback {
    override fun onConfirm() {
        with(fragment) {
            selectedPosition = position
            listener?.onRetry()
            with(viewModel) {
                val socketStatus = hubClient?.lastMessage
                // A null client or null message never equals CONNECTED, so either case takes the
                // failure branch.
                if (socketStatus.equals("CONNECTED", false)) {
                    selectedScheduleId = schedule.id
                    viewModelScope.launch {
                        cancelBooking(schedule)
                    }
                } else bookingResult.value = BookingResult(
                    isSuccess = false,
                    message = R.string.txt_not_process_booking_now
                )
            }
        }
    }
}
