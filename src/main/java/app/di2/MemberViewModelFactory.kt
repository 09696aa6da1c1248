package app.di2

import app.repository.SettingsRepository
import org.koin.core.scope.Scope
import rewards.repository.RewardsRepository
import rewards.viewmodel.RewardsHomeViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Builds RewardsHomeViewModel from the settings and rewards repositories resolved from p1.
 */
object MemberViewModelFactory : Function2<Scope, ParametersHolder, RewardsHomeViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RewardsHomeViewModel {
        // Argument names must match the constructor's parameters.
        return RewardsHomeViewModel(settingsRepository = p1.get<SettingsRepository>(), rewardsRepository = p1.get<RewardsRepository>())
    }
}
