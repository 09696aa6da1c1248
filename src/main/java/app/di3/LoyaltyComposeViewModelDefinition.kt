/*
 * Builds a LoyaltyComposeViewModel for Koin, filling its two constructor arguments by type from
 * the scope, and ignores the passed parameters.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import wallet.plans.LoyaltyComposeViewModel

object LoyaltyComposeViewModelDefinition : (Scope, ParametersHolder) -> LoyaltyComposeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoyaltyComposeViewModel {
        return LoyaltyComposeViewModel(
            scope.get(),
            scope.get(),
        )
    }

}
