package rewards.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import kotlinx.coroutines.launch
import rewards.repository.RewardsRepository

/**
 * Exposes both repositories so checkTutorialCoroutine can reach them.
 */
class RewardsTutorialViewModel(
    val settingsRepository: SettingsRepository,
    val rewardsRepository: RewardsRepository,
) : ViewModel() {

    /** Tells the server the tutorial was seen; [callback] gets whether it was kept. */
    fun checkTutorial(callback: (Boolean) -> Unit) {
        viewModelScope.launch { checkTutorialCoroutine(callback) }
    }
}
