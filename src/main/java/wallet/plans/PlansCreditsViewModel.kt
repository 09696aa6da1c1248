/*
 * Holds the LiveData observed by the plans and credits screen. The extension getWalletInfo in this
 * package performs the load and writes walletLiveData.
 */
package wallet.plans

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallet.PlansCreditsWithSubscription
import app.repository.CentersRepository
import app.repository.LoginRepository
import com.zalnerix.common.entities.api.wallet.WalletData
import wallet.WalletRepository

internal class PlansCreditsViewModel(
    private val loginRepository: LoginRepository,
    private val centersRepository: CentersRepository,
    val walletRepository: WalletRepository,
) : ViewModel() {

    /**
     * Set to null when a load fails.
     */
    val walletLiveData = MutableLiveData<WalletData>()

    /** What the plans and credits tab shows after each load. */
    val subscriptionLiveData = MutableLiveData<PlansCreditsWithSubscription>()
}
