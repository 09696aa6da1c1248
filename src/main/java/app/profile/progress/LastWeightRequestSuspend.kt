/*
 * Loads the latest weight on the IO dispatcher and posts it to weightLiveData, posting null on
 * failure, which clears any earlier weight.
 */
package app.profile.progress

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProfileProgressViewModel.lastWeightRequestSuspend() {
    when (val result = withContext(Dispatchers.IO) { currentWeightRepository.getCurrentWeight() }) {
        is Resource.Success -> {
            weightLiveData.value = result.data
        }
        is Resource.Failure -> {
            weightLiveData.value = null
        }
    }
}
