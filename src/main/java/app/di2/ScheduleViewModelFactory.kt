/*
 * HistoryRewardViewModelFactory is registered in appModule as the definition for
 * HistoryRewardViewModel. Every invocation ignores the parameters and resolves both repositories
 * by type, which creates a separate RewardsRepository each time.
 */
package app.di2

import app.repository.SettingsRepository
import org.koin.core.scope.Scope
import rewards.repository.RewardsRepository
import rewards.viewmodel.HistoryRewardViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Builds HistoryRewardViewModel from the settings and rewards repositories resolved from scope.
 */
object HistoryRewardViewModelFactory : Function2<Scope, ParametersHolder, HistoryRewardViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HistoryRewardViewModel {
        return HistoryRewardViewModel(settingsRepository = scope.get<SettingsRepository>(), rewardsRepository = scope.get<RewardsRepository>())
    }
}
