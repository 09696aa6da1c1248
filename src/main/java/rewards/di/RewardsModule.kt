/*
 * Registers the rewards Koin bindings: two repository factories, which build a new instance on
 * each resolution, and two view models.
 */
package rewards.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object RewardsModule {
    val rewardsModule = module {
        factory(definition = RewardsStoreFactory)
        factory(definition = RewardsRemoteFactory)
        viewModel(definition = SettingsViewModelFactory)
        viewModel(definition = RewardsViewModelFactory)
    }
}
