package app.di2

import app.repository.LoginRepository
import app.repository.SettingsRepository
import org.koin.core.scope.Scope
import rewards.repository.RewardsRepository
import rewards.viewmodel.ShowRewardDetailsViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Builds ShowRewardDetailsViewModel; unlike the other rewards view models it also needs a
 * LoginRepository resolved from scope.
 */
object ShowRewardDetailsViewModelFactory : Function2<Scope, ParametersHolder, ShowRewardDetailsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShowRewardDetailsViewModel {
        return ShowRewardDetailsViewModel(settingsRepository = scope.get<SettingsRepository>(), rewardsRepository = scope.get<RewardsRepository>(), loginRepository = scope.get<LoginRepository>())
    }
}
