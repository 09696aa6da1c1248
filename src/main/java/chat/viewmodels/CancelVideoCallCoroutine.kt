/*
 * Runs the repository cancellation off the main thread, then sets availabilityLiveData to true on
 * Success and false on Failure.
 */
package chat.viewmodels

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ScheduledVideoCallViewModel.cancelVideoCallCoroutine(idDate: Int, idClient: Int) {
    // The repository takes the client id first, which is the reverse of this function's parameter
    // order.
    when (withContext(Dispatchers.IO) { taskServiceRepository.cancelService(idClient, idDate) }) {
        is Resource.Success -> availabilityLiveData.value = true
        is Resource.Failure -> availabilityLiveData.value = false
    }
}
