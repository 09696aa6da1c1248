package app.di2

import app.repository.SettingsRepository
import org.koin.core.scope.Scope
import rewards.repository.RewardsRepository
import rewards.viewmodel.RewardsTutorialViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Builds RewardsTutorialViewModel from the settings and rewards repositories resolved from p1.
 */
object ReadViewModelFactory : Function2<Scope, ParametersHolder, RewardsTutorialViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RewardsTutorialViewModel {
        // Needs RewardsRepository to be registered as well, since it is resolved here by class.
        return RewardsTutorialViewModel(settingsRepository = p1.get<SettingsRepository>(), rewardsRepository = p1.get<RewardsRepository>())
    }
}
