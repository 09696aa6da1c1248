/*
 * Holds the rewards home screen state in a state flow. requestRewardsSettings launches a coroutine
 * that shows loading, pauses, then calls getRewardsSettings, which writes either the remote
 * settings or a fallback state.
 */
package rewards.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.rewards.home.RewardsHomeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rewards.repository.RewardsRepository

class RewardsHomeViewModel(
    val settingsRepository: SettingsRepository,
    val rewardsRepository: RewardsRepository,
) : ViewModel() {

    /**
     * Written by requestRewardsSettingsCoroutine as well as getRewardsSettings; the screen reads
     * it through uiState.
     */
    val mutableState: MutableStateFlow<RewardsHomeState> =
        MutableStateFlow(RewardsHomeState())

    /**
     * Read-only view of mutableState: each new value assigned to mutableState.value appears here,
     * and an equal consecutive value is conflated.
     */
    val uiState: StateFlow<RewardsHomeState> = mutableState.asStateFlow()

    /** Reloads the points, the claimed rewards and the ambassador link (the home does it on each resume). */
    fun requestRewardsSettings() {
        viewModelScope.launch { requestRewardsSettingsCoroutine() }
    }

    suspend fun getRewardsSettings() {
        // The repository call runs on the IO dispatcher; the result is handled back on the
        // launching context.
        val state = withContext(Dispatchers.IO) {
            rewardsRepository.getRewardsSettings()
        }
        if (state is Resource.Success) {
            // The whole state is replaced by the repository's data, so the loading flag set
            // earlier is cleared only if that data has it false.
            mutableState.value = state.data
        } else {
            // Without remote settings, only the locally stored tutorial flag is kept
            mutableState.value = RewardsHomeState(
                isTutorialDone = settingsRepository.getRewardsSetting().isTutorialDone
            )
        }
    }
}
