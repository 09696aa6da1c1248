/*
 * Loads the calendar for the view model's date on the IO dispatcher, picks the schedule whose id
 * matches the selected one and publishes a BookingResult. Numbered-seat schedules first go through
 * GetBookingPlacesContinuation in a new coroutine. Failure results and exceptions end in a
 * disabled result.
 */
package app.booking.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import com.zalnerix.common.entities.api.booking.BookingResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RequestScheduleCoroutine(private val viewModel: TimetableBookingViewModel) {

    suspend operator fun invoke() {
        viewModel.setLoading(true)
        val resultGetCalendarApp = withContext(Dispatchers.IO) {
            viewModel.calendarRepository.getCalendarApp(viewModel.date)
        }
        if (resultGetCalendarApp is Resource.Success) {
            try {
                viewModel.setLoading(false)
                // Throws if data is null, the calendar list is empty or no schedule matches the
                // id; loading is already cleared, and the catch publishes a disabled result.
                val schedule = resultGetCalendarApp.data!!.calendar[0].schedules.filter {
                        it.id == viewModel.selectedScheduleId
                    }[0]
                val result = BookingResult(isBookingEnabled = true, schedule = schedule)

                if (schedule.bookingInfo.isNumberedSeat) {
                    result.schedule?.let { schedule ->
                        viewModel.viewModelScope.launch {
                            // The result is published only after this call returns, inside the
                            // launched coroutine, so invoke may return before bookingResult
                            // changes.
                            viewModel.GetBookingPlacesContinuation(schedule).also { viewModel.bookingResult.value = result }
                        }
                    }
                } else {
                    viewModel.bookingResult.value = result
                }
            } catch (exception: Exception) {
                viewModel.bookingResult.value = BookingResult(isBookingEnabled = false)
            }
        } else if (resultGetCalendarApp is Resource.Failure) {
            viewModel.setLoading(false)
            val result = BookingResult(isBookingEnabled = false)
            viewModel.bookingResult.value = result
        }
    }
}
