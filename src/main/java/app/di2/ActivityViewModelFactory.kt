/*
 * Koin calls invoke each time this view model is requested. The parameters holder is never read,
 * and both repositories are looked up by type in the given scope at that moment.
 */
package app.di2

import app.repository.SettingsRepository
import org.koin.core.scope.Scope
import rewards.repository.RewardsRepository
import rewards.viewmodel.GetRedeemAvailableViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Builds GetRedeemAvailableViewModel from the settings and rewards repositories resolved from scope.
 */
object GetRedeemAvailableViewModelFactory : Function2<Scope, ParametersHolder, GetRedeemAvailableViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRedeemAvailableViewModel {
        return GetRedeemAvailableViewModel(settingsRepository = scope.get<SettingsRepository>(), rewardsRepository = scope.get<RewardsRepository>())
    }
}
