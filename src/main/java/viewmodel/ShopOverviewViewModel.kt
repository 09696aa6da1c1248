package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.Currency
import kotlinx.coroutines.launch
import xm.ShopRepository

/**
 * The member's shop account: the customer access token the club's shop pages take (the server hands a new
 * member's token in its error body, which the repository reads) and the centre's currency.
 */
class ShopOverviewViewModel(
    val repository: ShopRepository,
    val currencyProvider: SettingsRepository
) : ViewModel() {

    val accessToken = MutableLiveData<String?>()
    val error = MutableLiveData<Throwable?>()

    val currency: Currency get() = currencyProvider.getCurrency()

    fun loadAccessToken() {
        viewModelScope.launch {
            when (val result = repository.getCustomerAccessToken()) {
                is Resource.Success -> accessToken.value = result.data
                is Resource.Failure -> {
                    accessToken.value = result.data
                    if (result.data == null) error.value = result.error
                }
            }
        }
    }
}
