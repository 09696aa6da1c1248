/*
 * Loads wallet info once when the view model is created and exposes it to a Compose screen as a
 * read-only state flow. The repository call runs on the IO dispatcher. Its result replaces the
 * whole state: on success that means credits plus at most one subscription entry, and on failure
 * the defaults.
 */
package wallet.plans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.CentersRepository
import app.repository.LoginRepository
import com.zalnerix.common.entities.api.wallet.PlanSubscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wallet.WalletRepository

class PlansCreditsComposeViewModel(
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    private val walletRepository: WalletRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(PlansCreditsState())
    val state = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Replaces the whole state rather than copying it, so any earlier values are dropped
            // while loading.
            _state.value = PlansCreditsState(loading = true)
            getWalletInfo()
        }
    }

    private suspend fun getWalletInfo() {
        // Suspends this coroutine, not the main thread, until the repository answers.
        when (val response = withContext(Dispatchers.IO) { walletRepository.getWalletInfo() }) {
            is Resource.Success -> {
                _state.value = PlansCreditsState(
                    credits = response.data.memberInfo.amountCredits.toString(),
                    listSubscription = if (response.data.subscription.subscriptionMember != null) {
                        // There is one entry only when the member has a subscription; a missing
                        // center gives an empty title and subtitle.
                        listOf(
                            PlanSubscription(
                                title = response.data.subscription.subscriptionCenter?.titlePromotion.orEmpty(),
                                subtitle = response.data.subscription.subscriptionCenter?.subtitlePromotion.orEmpty()
                            )
                        )
                    } else {
                        listOf()
                    },
                    loading = false,
                )
            }

            is Resource.Failure -> {
                // Failure falls back to the defaults: loading is false, credits show as "--" and
                // the list is empty.
                _state.value = PlansCreditsState()
            }
        }
    }


    data class PlansCreditsState(
        val loading: Boolean = false,
        val credits: String = "--",
        val listSubscription: List<PlanSubscription> = listOf(),
    )
}
