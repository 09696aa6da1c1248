/*
 * Loads the reward history once per view model instance: init publishes a loading state, waits 300
 * ms, then calls the repository on the IO dispatcher and replaces the state with the result.
 */
package rewards.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.rewards.RewardHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rewards.repository.RewardsRepository

class HistoryRewardViewModel(
    val settingsRepository: SettingsRepository,
    private val rewardsRepository: RewardsRepository,
) : ViewModel() {

    val uiState = MutableStateFlow(UiState())

    init {
        viewModelScope.launch {
            uiState.value = UiState(loading = true)
            delay(300)
            getHistoryReward()
        }
    }

    private suspend fun getHistoryReward() {
        val result = withContext(
            context = Dispatchers.IO
        ) {
            rewardsRepository.getHistoryRewards()
        }

        // Building a fresh UiState leaves loading at false on both outcomes, and a failed call
        // shows as an empty list, the same as having no history.
        uiState.value = UiState(rewardHistories =
        if (result is Resource.Success) {
            result.data
        } else {
            emptyList()
        })
    }

    data class UiState(
        val loading: Boolean = false,
        val rewardHistories: List<RewardHistory> = emptyList()
    )
}
