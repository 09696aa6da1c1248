/*
 * Deletes the schedule's booking on the IO dispatcher using the view model's token. On success it
 * starts a LoadingMessageTimer, but only if the view model is not destroyed; on failure it posts a
 * failed BookingResult.
 */
package app.booking.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TimetableBookingViewModel.CancelBookingContinuation(schedule: Schedule) {
    when (val resultCancelActivity =
        withContext(Dispatchers.IO) { deleteBookingRepository.deleteBooking(schedule.id, token) }) {
        is Resource.Success -> if (!isDestroyed) bookingTimer = LoadingMessageTimer(this).start()
        is Resource.Failure -> bookingResult.value = BookingResult(false)
    }
}
