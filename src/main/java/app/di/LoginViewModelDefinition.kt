/*
 * Builds a LoginViewModel from four dependencies, each resolved by constructor parameter type from
 * the Koin scope. Any passed parameters are ignored.
 */
package app.di

import app.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginViewModelDefinition :
    Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoginViewModel {
        return LoginViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
