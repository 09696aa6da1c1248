/*
 * Loads the stored user's nutritional analysis test off the main thread and publishes the outcome
 * through healthTestResult. A success publishes its data and a failure publishes null, so
 * observers can react to a failed load. A result of any other kind publishes nothing.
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

class NutritionalAnalysisViewModel(
    private val loginRepository: LoginRepository,
    private val healthTestRepository: HealthTestRepository
) : ViewModel() {

    val healthTestResult = SingleLiveEvent<DownloadTestData?>()

    fun requestNutritionalAnalysisData(){
        viewModelScope.launch{
            val result = withContext(Dispatchers.IO){

                // The stored user ID is also read on the IO dispatcher, not only the repository
                // call.
                healthTestRepository.getNutritionalAnalysisTest(loginRepository.getStoredIdUser())
            }
            if (result is Resource.Success){
                healthTestResult.value = result.data
            } else if (result is Resource.Failure) {
                healthTestResult.value = null
            }
        }
    }

}
