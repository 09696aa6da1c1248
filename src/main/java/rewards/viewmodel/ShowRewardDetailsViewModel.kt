package rewards.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.LoginRepository
import app.repository.SettingsRepository
import rewards.repository.RewardsRepository

/**
 * Holds the repositories used by the redeem and cancel extension functions.
 */
class ShowRewardDetailsViewModel(
    val settingsRepository: SettingsRepository,
    val rewardsRepository: RewardsRepository,
    val loginRepository: LoginRepository,
) : ViewModel()
