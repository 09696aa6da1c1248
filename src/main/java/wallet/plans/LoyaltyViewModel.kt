/*
 * Exposes the loyalty screen's data through LiveData. getLoyaltyPoints fetches the user's points
 * on the IO dispatcher and posts them, or null on failure. getSchemaExternalApp fetches the
 * "loyalty" schema and posts an ExternalApp, or null, to externalAppLiveData. When a failure
 * carries ErrorData, it posts that message to errorLiveData instead.
 */
package wallet.plans

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.CentersRepository
import app.repository.ExternalAppRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.ExternalApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loyalty.LoyaltyRepository

class LoyaltyViewModel(
    val centersRepository: CentersRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val externalAppRepository: ExternalAppRepository
) : ViewModel() {
    /**
     * Holds null after a failed fetch, so observers must handle a missing value separately from
     * zero points.
     */
    val pointsLiveData = MutableLiveData<Int>()
    val externalAppLiveData = SingleLiveEvent<ExternalApp>()
    val errorLiveData = SingleLiveEvent<String>()
    fun getLoyaltyPoints() = viewModelScope.launch {
        when (
            val result = withContext(Dispatchers.IO) {
                loyaltyRepository.getUserPoints()
            }
        ) {
            is Resource.Success -> {
                pointsLiveData.value = result.data.userPoints
            }
            is Resource.Failure -> {
                // Null is the failure signal here; no error message is posted for failed points
                // requests.
                pointsLiveData.value = null
            }
        }
    }
    fun getSchemaExternalApp() = viewModelScope.launch {
        when (
            val result = withContext(Dispatchers.IO) {
                externalAppRepository.getSchemaExternalApp("loyalty")
            }
        ) {
            is Resource.Success<*> -> {
                if (result.data is ExternalApp) {
                    externalAppLiveData.value = result.data
                } else {
                    // A Success whose data is not an ExternalApp is reported the same way as a
                    // failure without ErrorData: a null posted here.
                    externalAppLiveData.value = null
                }
            }
            is Resource.Failure<*> -> {
                // A Failure with ErrorData posts only the message and leaves externalAppLiveData
                // untouched.
                if (result.data is ErrorData) {
                    errorLiveData.value = result.data.message
                } else {
                    externalAppLiveData.value = null
                }
            }
        }
    }
}
