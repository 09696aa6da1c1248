/*
 * Loads the stored user's ParQ test data on the IO dispatcher and publishes it through
 * healthTestResult: the data on success, null on failure, and nothing for any other result.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParQViewModel(
    private val loginRepository: LoginRepository,
    private val healthTestRepository: HealthTestRepository
) : ViewModel(){

    val healthTestResult = SingleLiveEvent<PARQ11TestData?>()

    fun requestParQTest(){
        viewModelScope.launch{
            val result = withContext(Dispatchers.IO){
                healthTestRepository.getParQ11Test(loginRepository.getStoredIdUser())
            }

            // The value is set after withContext returns, back in viewModelScope, which runs on
            // the main thread.
            if (result is Resource.Success){
                healthTestResult.value = result.data
            } else if (result is Resource.Failure) {
                healthTestResult.value = null
            }
        }
    }

}
