/*
 * Builds an AccountSelectorViewModel from three dependencies, each resolved by constructor
 * parameter type from the Koin scope. The passed parameters go unused.
 */
package app.di

import app.login.AccountSelectorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object AccountSelectorViewModelDefinition :
    Function2<Scope, ParametersHolder, AccountSelectorViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountSelectorViewModel {
        return AccountSelectorViewModel(scope.get(), scope.get(), scope.get())
    }
}
