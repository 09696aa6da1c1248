/*
 * Builds a PlansCreditsComposeViewModel for Koin from three scope lookups typed by its
 * constructor. It is internal, so only this module can reference it, and the passed parameters go
 * unused.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import wallet.plans.PlansCreditsComposeViewModel

internal object PlansCreditsComposeViewModelDefinition :
    (Scope, ParametersHolder) -> PlansCreditsComposeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlansCreditsComposeViewModel {
        return PlansCreditsComposeViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }

}
