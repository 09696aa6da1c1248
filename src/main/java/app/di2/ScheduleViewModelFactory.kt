package app.di2

import app.repository.SettingsRepository
import org.koin.core.scope.Scope
import rewards.repository.RewardsRepository
import rewards.viewmodel.HistoryRewardViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Builds HistoryRewardViewModel from the settings and rewards repositories resolved from p1.
 */
object ScheduleViewModelFactory : Function2<Scope, ParametersHolder, HistoryRewardViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): HistoryRewardViewModel {
        // Argument names must match the constructor's parameters.
        return HistoryRewardViewModel(settingsRepository = p1.get<SettingsRepository>(), rewardsRepository = p1.get<RewardsRepository>())
    }
}
