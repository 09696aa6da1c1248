/*
 * Builds a ResetPasswordViewModel from two dependencies that the Koin scope resolves by parameter
 * type. The passed parameters go unused.
 */
package app.di

import app.login.ResetPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object ResetPasswordViewModelDefinition :
    Function2<Scope, ParametersHolder, ResetPasswordViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ResetPasswordViewModel {
        return ResetPasswordViewModel(scope.get(), scope.get())
    }
}
