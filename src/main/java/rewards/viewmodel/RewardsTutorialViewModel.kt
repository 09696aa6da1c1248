package rewards.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import rewards.repository.RewardsRepository

/**
 * Exposes both repositories so checkTutorialCoroutine can reach them.
 */
class RewardsTutorialViewModel(
    val settingsRepository: SettingsRepository,
    val rewardsRepository: RewardsRepository,
) : ViewModel()
