/*
 * Requests access data for a booked call on the IO dispatcher, passing callId as the booking id
 * with the stored center id and login token. It then publishes the data on success, or null on
 * failure, through dataAccessLiveData.
 */
package chat.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.result.Resource

internal suspend fun ScheduledVideoCallViewModel.scheduledVideoCallAccessFetch(
    callId: Int,
) {
    withContext(Dispatchers.IO) {
        scheduledVideoCallRepository
            .getVideoCallServiceDataAccess(
                bookingId = callId,
                clubId = centersRepository.getCenterId(),
                authToken = loginRepository.getStoredToken()
            )
    }.also {
        when (it) {
            is Resource.Success -> {
                dataAccessLiveData.value = it.data
            }
            is Resource.Failure -> {
                dataAccessLiveData.value = null
            }
        }
    }
}
