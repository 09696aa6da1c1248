/*
 * Builds a LoyaltyViewModel for Koin, looking up its three constructor arguments by type in the
 * scope, so each type must be registered there.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import wallet.plans.LoyaltyViewModel

object LoyaltyViewModelDefinition : (Scope, ParametersHolder) -> LoyaltyViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoyaltyViewModel {
        return LoyaltyViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
