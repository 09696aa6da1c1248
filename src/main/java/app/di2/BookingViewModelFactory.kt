package app.di2

import app.repository.LoginRepository
import app.repository.SettingsRepository
import org.koin.core.scope.Scope
import rewards.repository.RewardsRepository
import rewards.viewmodel.ShowRewardDetailsViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Builds ShowRewardDetailsViewModel; unlike the other rewards view models it also needs a
 * LoginRepository resolved from p1.
 */
object BookingViewModelFactory : Function2<Scope, ParametersHolder, ShowRewardDetailsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ShowRewardDetailsViewModel {
        return ShowRewardDetailsViewModel(settingsRepository = p1.get<SettingsRepository>(), rewardsRepository = p1.get<RewardsRepository>(), loginRepository = p1.get<LoginRepository>())
    }
}
