/*
 * Builds a WalletRepository for Koin from two dependencies resolved by type in the scope, and a
 * missing registration fails at resolution time.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import wallet.WalletRepository

object WalletRepositoryDefinition : (Scope, ParametersHolder) -> WalletRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletRepository {
        return WalletRepository(
            scope.get(),
            scope.get()
        )
    }

}
