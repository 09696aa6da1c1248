/*
 * RewardsTutorialViewModelFactory is the viewModel definition registered in appModule. Each call
 * skips the parameters holder and pulls both repositories from the scope, which builds a new
 * RewardsRepository through its factory definition.
 */
package app.di2

import app.repository.SettingsRepository
import org.koin.core.scope.Scope
import rewards.repository.RewardsRepository
import rewards.viewmodel.RewardsTutorialViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Builds RewardsTutorialViewModel from the settings and rewards repositories resolved from scope.
 */
object RewardsTutorialViewModelFactory : Function2<Scope, ParametersHolder, RewardsTutorialViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RewardsTutorialViewModel {
        return RewardsTutorialViewModel(settingsRepository = scope.get<SettingsRepository>(), rewardsRepository = scope.get<RewardsRepository>())
    }
}
