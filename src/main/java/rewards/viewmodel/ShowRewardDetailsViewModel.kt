/*
 * Exposes the reward detail screen's cancel action: cancelRequiredRewards launches
 * cancelRequiredRewardsCoroutine in viewModelScope, so the work and its callback stop if the view
 * model is cleared.
 */
package rewards.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.LoginRepository
import app.repository.SettingsRepository
import kotlinx.coroutines.launch
import rewards.repository.RewardsRepository

class ShowRewardDetailsViewModel(
    val settingsRepository: SettingsRepository,
    val rewardsRepository: RewardsRepository,
    val loginRepository: LoginRepository,
) : ViewModel() {

    /** Cancels the member's claim [transactionId] of reward [rewardId]; [callback] tells whether it was cancelled. */
    fun cancelRequiredRewards(rewardId: String, transactionId: String, callback: (Boolean) -> Unit) {
        // The argument order differs here, because the coroutine takes the callback first.
        viewModelScope.launch { cancelRequiredRewardsCoroutine(callback, rewardId, transactionId) }
    }
}
