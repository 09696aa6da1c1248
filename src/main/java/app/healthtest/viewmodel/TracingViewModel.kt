/*
 * Fetches the member's tracing reports for the stored user id and posts them to tracingState; any
 * result other than Resource.Success posts null instead.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads the member's tracing reports (documents to download). */
class TracingViewModel(
    private val loginRepository: LoginRepository,
    private val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    /** The reports, or null when they could not be loaded. */
    val tracingState = SingleLiveEvent<DownloadTestData?>()

    fun requestData() {
        viewModelScope.launch {
            // The stored id lookup and the repository call run on the IO dispatcher; once they
            // return, the value is set back on viewModelScope's main dispatcher.
            val result = withContext(Dispatchers.IO) {
                healthTestRepository.getTracingTest(loginRepository.getStoredIdUser())
            }
            tracingState.value = (result as? Resource.Success)?.data
        }
    }
}
