/*
 * Koin definition that builds BraveVanListViewModel from three constructor arguments, each
 * resolved from the scope by its inferred parameter type.
 */
package app.inject.core

import induction.booking.BraveVanListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BraveVanListViewModelDefinition : (Scope, ParametersHolder) -> BraveVanListViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): BraveVanListViewModel {
        return BraveVanListViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
