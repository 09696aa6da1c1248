/*
 * Registers the wallet and loyalty types with Koin: both repositories as factories, so each lookup
 * builds a new instance, and five view models through viewModel. Each entry passes construction to
 * a definition object in this package, whose invoke resolves the constructor arguments from the
 * scope.
 */
package app.di3

import loyalty.LoyaltyRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import wallet.WalletRepository
import wallet.plans.LoyaltyComposeViewModel
import wallet.plans.LoyaltyViewModel
import wallet.plans.PlansCreditsComposeViewModel
import wallet.plans.PlansCreditsViewModel
import wallet.plans.UserNameViewModel

val appModule = module {

    factory<LoyaltyRepository>(definition = LoyaltyRepositoryDefinition)

    factory<WalletRepository>(definition = WalletRepositoryDefinition)

    viewModel<UserNameViewModel>(definition = UserNameViewModelDefinition)

    viewModel<LoyaltyViewModel>(definition = LoyaltyViewModelDefinition)

    viewModel<LoyaltyComposeViewModel>(definition = LoyaltyComposeViewModelDefinition)

    viewModel<PlansCreditsViewModel>(definition = PlansCreditsViewModelDefinition)
    viewModel<PlansCreditsComposeViewModel>(definition = PlansCreditsComposeViewModelDefinition)
}
