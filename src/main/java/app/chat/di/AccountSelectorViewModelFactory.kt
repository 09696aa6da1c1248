/*
 * Koin definition that builds AccountSelectorViewModel by resolving its five collaborators from
 * the scope.
 */
package app.chat.di

import accountselector.AccountSelectorRepository
import storage.PreferencesStorage
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import center.options.AccountSelectorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountSelectorViewModelFactory : Function2<Scope, ParametersHolder, AccountSelectorViewModel> {
    /**
     * Arguments are resolved in the constructor's parameter order, so reordering them here must
     * match the constructor; the passed parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountSelectorViewModel {
        return AccountSelectorViewModel(
            scope.get<LoginRepository>(),
            scope.get<CentersRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<AccountSelectorRepository>(),
            scope.get<PreferencesStorage>()
        )
    }
}
