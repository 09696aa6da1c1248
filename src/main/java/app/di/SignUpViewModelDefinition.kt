/*
 * Builds a SignUpViewModel from the one dependency that the Koin scope resolves by parameter type.
 * The passed parameters are ignored.
 */
package app.di

import app.login.SignUpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object SignUpViewModelDefinition : Function2<Scope, ParametersHolder, SignUpViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SignUpViewModel {
        return SignUpViewModel(scope.get())
    }
}
