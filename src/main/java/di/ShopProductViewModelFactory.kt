package di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.ShopProductViewModel

object ShopProductViewModelFactory : Function2<Scope, ParametersHolder, ShopProductViewModel> {
    /**
     * Both dependencies come from the Koin scope; any parameters supplied at injection are
     * ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ShopProductViewModel {
        return ShopProductViewModel(p1.get(), p1.get())
    }
}
