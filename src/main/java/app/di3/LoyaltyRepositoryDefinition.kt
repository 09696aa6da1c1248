/*
 * Builds a LoyaltyRepository for Koin, resolving all three constructor arguments by inferred type
 * from the scope and ignoring the parameters.
 */
package app.di3

import loyalty.LoyaltyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoyaltyRepositoryDefinition : (Scope, ParametersHolder) -> LoyaltyRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoyaltyRepository {
        return LoyaltyRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
