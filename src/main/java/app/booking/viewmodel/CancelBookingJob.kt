/*
 * Cancels a booking on the IO dispatcher using the schedule id and the view model's connection id.
 * Success starts the countdown that waits for the outcome, while failure reports a failed
 * BookingResult at once.
 */
package app.booking.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Body of the coroutine launched from clickCancelBooking for the given [schedule].
 */
class CancelBookingJob(
    private val viewModel: MyReservationsViewModel,
    private val schedule: Schedule
) {

    suspend fun run() {
        when (val deleteBookingResult = withContext(Dispatchers.IO) {
            viewModel.deleteBookingRepository.deleteBooking(schedule.id, viewModel.getConnectionId())
        }) {
            is Resource.Success -> {
                // A new timer starts only while the view model's timer-finished flag is false.
                // start() returns the same timer, and that timer is stored in the view model.
                if (!viewModel.getTimerFinished()) {
                    viewModel.setCountDownTimer(BookingCountdownTimer(viewModel).start())
                }
            }
            is Resource.Failure -> {
                viewModel.bookingResultLiveData.value = BookingResult(false)
            }
            else -> {}
        }
    }
}
