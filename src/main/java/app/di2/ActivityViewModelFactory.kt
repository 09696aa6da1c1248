package app.di2

import app.repository.SettingsRepository
import org.koin.core.scope.Scope
import rewards.repository.RewardsRepository
import rewards.viewmodel.GetRedeemAvailableViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Builds GetRedeemAvailableViewModel from the settings and rewards repositories resolved from p1.
 */
object ActivityViewModelFactory : Function2<Scope, ParametersHolder, GetRedeemAvailableViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetRedeemAvailableViewModel {
        // Argument names must match the constructor's parameters.
        return GetRedeemAvailableViewModel(settingsRepository = p1.get<SettingsRepository>(), rewardsRepository = p1.get<RewardsRepository>())
    }
}
