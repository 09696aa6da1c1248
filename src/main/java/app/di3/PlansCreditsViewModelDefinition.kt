/*
 * Module-internal Koin definition that builds a PlansCreditsViewModel, resolving its three
 * constructor arguments from the scope by type and ignoring call parameters.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import wallet.plans.PlansCreditsViewModel

internal object PlansCreditsViewModelDefinition :
    (Scope, ParametersHolder) -> PlansCreditsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlansCreditsViewModel {
        return PlansCreditsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }

}
