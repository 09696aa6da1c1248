/*
 * Builds the Koin module for the rewards feature. Creating appModule runs AppModuleDefinition,
 * which registers the factory objects defined alongside it: one for RewardsRepository and one for
 * each of six rewards view models.
 */
package app.di2

import org.koin.androidx.viewmodel.dsl.viewModel
import rewards.repository.RewardsRepository
import rewards.viewmodel.GetRedeemAvailableViewModel
import rewards.viewmodel.HistoryRewardViewModel
import rewards.viewmodel.ReferralsViewModel
import rewards.viewmodel.RewardsHomeViewModel
import rewards.viewmodel.RewardsTutorialViewModel
import rewards.viewmodel.ShowRewardDetailsViewModel
import org.koin.core.module.Module

object AppModules  {
    val appModule = org.koin.dsl.module(moduleDeclaration = AppModuleDefinition)
    object AppModuleDefinition : Function1<Module, Unit>{
        override fun invoke(module: Module) {
            // A factory definition builds a fresh RewardsRepository on every lookup, so each view
            // model gets its own instance.
            module.factory<RewardsRepository>(definition = RewardsRepositoryFactory)
            // SettingsRepository, LoginRepository, Context and RewardsApi are not registered here,
            // so scope.get succeeds for them only if another loaded module defines them.
            module.viewModel<RewardsTutorialViewModel>(definition = RewardsTutorialViewModelFactory)
            module.viewModel<ShowRewardDetailsViewModel>(definition = ShowRewardDetailsViewModelFactory)
            module.viewModel<ReferralsViewModel>(definition = ReferralsViewModelFactory)
            module.viewModel<HistoryRewardViewModel>(definition = HistoryRewardViewModelFactory)
            module.viewModel<RewardsHomeViewModel>(definition = RewardsHomeViewModelFactory)
            module.viewModel<GetRedeemAvailableViewModel>(definition = GetRedeemAvailableViewModelFactory)
        }

    }
}
