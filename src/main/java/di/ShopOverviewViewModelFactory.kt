/*
 * Creates ShopOverviewViewModel when ShopModule's viewModel entry is resolved; both arguments come
 * from scope.get(), typed by the constructor, and parameters go unused.
 */
package di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.ShopOverviewViewModel

object ShopOverviewViewModelFactory : Function2<Scope, ParametersHolder, ShopOverviewViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShopOverviewViewModel {
        return ShopOverviewViewModel(scope.get(), scope.get())
    }
}
