package app.di2

import app.repository.SettingsRepository
import cu.h_2
import kotlin.jvm.functions.Function2
import rewards.repository.RewardsRepository
import rewards.viewmodel.RewardsTutorialViewModel
import zt.a_2

/**
 * Builds RewardsTutorialViewModel from the settings and rewards repositories resolved from p1.
 */
object ReadViewModelFactory : Function2<h_2, a_2, RewardsTutorialViewModel> {
    override fun invoke(p1: h_2, p2: a_2): RewardsTutorialViewModel {
        // Needs RewardsRepository to be registered as well, since it is resolved here by class.
        return RewardsTutorialViewModel(settingsRepository = p1.a(null, SettingsRepository::class, null), rewardsRepository = p1.a(null, RewardsRepository::class, null))
    }
}
