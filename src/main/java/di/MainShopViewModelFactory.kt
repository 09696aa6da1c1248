/*
 * Builds a MainShopViewModel for Koin, resolving both constructor arguments from the scope by type
 * and ignoring call parameters.
 */
package di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.MainShopViewModel

object MainShopViewModelFactory : Function2<Scope, ParametersHolder, MainShopViewModel>
{
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainShopViewModel {
        return MainShopViewModel(scope.get(), scope.get())
    }
}
