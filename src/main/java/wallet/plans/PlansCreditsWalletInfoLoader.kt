/*
 * Fetches wallet data on the IO dispatcher within the view model's scope and posts it to
 * walletLiveData, or null on failure.
 */
package wallet.plans

import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun PlansCreditsViewModel.getWalletInfo() {
    viewModelScope.launch {
        when (val response = withContext(Dispatchers.IO) { walletRepository.getWalletInfo() }) {
            is Resource.Success -> walletLiveData.value = response.data
            is Resource.Failure -> walletLiveData.value = null
        }
    }
}
