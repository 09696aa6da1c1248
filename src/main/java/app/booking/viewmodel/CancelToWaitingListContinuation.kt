/*
 * Cancels the schedule's waiting-list entry on the IO dispatcher. It then posts a pair of the
 * success flag and an empty string, so failures are reported too.
 */
package app.booking.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TimetableBookingViewModel.CancelToWaitingListContinuation(schedule: Schedule) {
    val result = withContext(Dispatchers.IO) {
        waitingListEvent.cancelWaitingList(
            schedule.id
        )
    }
    cancelToWaitingListResult.value = (result is Resource.Success) to ""
}
