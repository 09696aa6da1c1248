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
 * Loads the wallet: every member sees their credits, and a member with a subscription sees it listed;
 * a failed load posts the error's message (empty when it has none).
 */
internal fun PlansCreditsViewModel.loadPlansSectionData() {
    viewModelScope.launch {
        when (val response = withContext(Dispatchers.IO) { walletRepository.getWalletInfo() }) {
            is Resource.Success -> {
                val wallet = response.data
                walletLiveData.value = wallet
                // Every member's credits count first (the tab's only place for it); a subscription then takes the chart's place
                subscriptionLiveData.value = PlansCreditsWithSubscription.WithCredits(WalletCredits(wallet.memberInfo.amountCredits, 0))
                if (wallet.subscription.subscriptionMember != null) {
                    val center = wallet.subscription.subscriptionCenter
                    subscriptionLiveData.value = PlansCreditsWithSubscription.Successful(
                        PlanSubscriptionAdapter(listOf(PlanSubscription(center?.titlePromotion.orEmpty(), center?.subtitlePromotion.orEmpty())))
                    )
                }
            }
            is Resource.Failure -> {
                walletLiveData.value = null
                subscriptionLiveData.value = PlansCreditsWithSubscription.Error(response.error?.message.orEmpty())
            }
        }
    }
}
