/*
 * Koin view-model definition used by ShopModule that builds ShopCategoriesViewModel from two scope
 * lookups resolved by parameter type, ignoring passed parameters.
 */
package di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.ShopCategoriesViewModel

object ShopCategoriesViewModelFactory : Function2<Scope, ParametersHolder, ShopCategoriesViewModel>
{
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShopCategoriesViewModel {
        return ShopCategoriesViewModel(scope.get(), scope.get())
    }
}
