package wallet.plans

import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.wallet.PlanSubscriptionAdapter
import app.wallet.PlansCreditsWithSubscription
import app.wallet.WalletCredits
import com.zalnerix.common.entities.api.wallet.PlanSubscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the wallet: a member with a subscription sees it listed, any other member their credits;
 * a failed load posts the error's message (empty when it has none).
 */
internal fun PlansCreditsViewModel.loadPlansSectionData() {
    viewModelScope.launch {
        when (val response = withContext(Dispatchers.IO) { walletRepository.getWalletInfo() }) {
            is Resource.Success -> {
                val wallet = response.data
                walletLiveData.value = wallet
                subscriptionLiveData.value = if (wallet.subscription.subscriptionMember != null) {
                    val center = wallet.subscription.subscriptionCenter
                    PlansCreditsWithSubscription.Successful(
                        PlanSubscriptionAdapter(listOf(PlanSubscription(center?.titlePromotion.orEmpty(), center?.subtitlePromotion.orEmpty())))
                    )
                } else {
                    PlansCreditsWithSubscription.WithCredits(WalletCredits(wallet.memberInfo.amountCredits, 0))
                }
            }
            is Resource.Failure -> {
                walletLiveData.value = null
                subscriptionLiveData.value = PlansCreditsWithSubscription.Error(response.error?.message.orEmpty())
            }
        }
    }
}
