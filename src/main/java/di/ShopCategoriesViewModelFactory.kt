package di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.ShopCategoriesViewModel

object ShopCategoriesViewModelFactory : Function2<Scope, ParametersHolder, ShopCategoriesViewModel>
{
    /**
     * Both dependencies come from the Koin scope; any parameters supplied at injection are
     * ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ShopCategoriesViewModel {
        return ShopCategoriesViewModel(p1.get(), p1.get())
    }
}
