/*
 * Builds the redeem-available label state once per view model instance: the init coroutine
 * publishes a loading state, then reads rewards settings and the redeemable amount in turn on the
 * IO dispatcher and writes one combined state to the flow.
 */
package rewards.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.rewards.redeem.GetRedeemAvailableLabelState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rewards.repository.RewardsRepository

class GetRedeemAvailableViewModel(
    settingsRepository: SettingsRepository,
    private val rewardsRepository: RewardsRepository,
) : ViewModel() {

    private val mutableState = MutableStateFlow(GetRedeemAvailableLabelState())
    val state = mutableState

    init {
        viewModelScope.launch {
            mutableState.value = GetRedeemAvailableLabelState(isLoading = true)
            getRedeemAvailable()
        }
    }

    private suspend fun getRedeemAvailable(){
        val settings = withContext(
            context = Dispatchers.IO
        ) {
            rewardsRepository.getRewardsSettings()
        }
        // A failed settings call does not stop the load; it only makes points fall back to 0
        // below.
        val rewardsHomeState = if(settings is Resource.Success){
           settings.data
        }else null

        val getRedeemAvailableRewards = withContext(Dispatchers.IO){
            rewardsRepository.getRedeemAvailable()
        }

        // Only the redeem-available result picks the branch, and either branch drops the loading
        // flag; for example, failed settings with a successful redeem call give points 0 plus the
        // redeem data.
        mutableState.value =  if(getRedeemAvailableRewards is Resource.Success)
            GetRedeemAvailableLabelState(
                points = rewardsHomeState?.points?.toInt() ?: 0,
                pointsRedeemAvailable = getRedeemAvailableRewards.data
            )
        else GetRedeemAvailableLabelState()
    }
}
