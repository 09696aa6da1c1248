/*
 * Supplies ShopProductViewModel to Koin's viewModel registration in ShopModule, filling its two
 * constructor arguments with scope lookups and ignoring the ParametersHolder.
 */
package di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.ShopProductViewModel

object ShopProductViewModelFactory : Function2<Scope, ParametersHolder, ShopProductViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShopProductViewModel {
        return ShopProductViewModel(scope.get(), scope.get())
    }
}
