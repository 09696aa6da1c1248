/*
 * Koin definition that builds an AccountSelectorRepository from the Context, token list
 * preferences and LoginApi found in the current scope.
 */
package app.chat.di

import android.content.Context
import accountselector.AccountSelectorRepository
import app.api2.LoginApi
import app.preferences.TokenListPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountSelectorRepositoryFactory : Function2<Scope, ParametersHolder, AccountSelectorRepository> {
    /**
     * The parameters holder is ignored; resolution fails if any of the three dependencies has no
     * definition in the loaded modules.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountSelectorRepository {
        return AccountSelectorRepository(
            scope.get<Context>(),
            scope.get<TokenListPreferences>(),
            scope.get<LoginApi>()
        )
    }
}
