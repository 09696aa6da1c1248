/*
 * Builds a VerifyViewModel from two dependencies that the Koin scope resolves by parameter type.
 * The parameters are ignored.
 */
package app.di

import app.login.VerifyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VerifyViewModelDefinition : Function2<Scope, ParametersHolder, VerifyViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): VerifyViewModel {
        return VerifyViewModel(scope.get(), scope.get())
    }
}
