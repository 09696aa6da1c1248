/*
 * Koin runs RewardsHomeViewModelFactory whenever a RewardsHomeViewModel is needed. It ignores its
 * parameters and resolves both repositories by type from the scope, so each new view model gets a
 * new RewardsRepository.
 */
package app.di2

import app.repository.SettingsRepository
import org.koin.core.scope.Scope
import rewards.repository.RewardsRepository
import rewards.viewmodel.RewardsHomeViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Builds RewardsHomeViewModel from the settings and rewards repositories resolved from scope.
 */
object RewardsHomeViewModelFactory : Function2<Scope, ParametersHolder, RewardsHomeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RewardsHomeViewModel {
        return RewardsHomeViewModel(settingsRepository = scope.get<SettingsRepository>(), rewardsRepository = scope.get<RewardsRepository>())
    }
}
