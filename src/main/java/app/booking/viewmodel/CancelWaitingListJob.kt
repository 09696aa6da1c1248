/*
 * Asks the waiting-list repository, on the IO dispatcher, to cancel the waiting-list entry for a
 * schedule. It then reports to the view model's booking result LiveData only whether this worked.
 * The finishMutation flag is the sole signal that observers get, and no error detail is passed on.
 */
package app.booking.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelWaitingListJob(
    private val viewModel: MyReservationsViewModel,
    private val schedule: Schedule
) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            viewModel.waitingListRepository.cancelWaitingList(
                idSchedule = schedule.id
            )
        }

        when(result) {
            is Resource.Success -> {
                viewModel.bookingResultLiveData.value = BookingResult(
                    finishMutation = true
                )
            }

            is Resource.Failure -> {
                viewModel.bookingResultLiveData.value = BookingResult(
                    finishMutation = false
                )
            }
        }
    }
}
