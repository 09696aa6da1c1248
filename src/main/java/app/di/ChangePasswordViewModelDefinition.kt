/*
 * Creates a new ChangePasswordViewModel with no dependencies each time Koin invokes it. Neither
 * the scope nor the passed parameters are read.
 */
package app.di

import app.login.ChangePasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object ChangePasswordViewModelDefinition :
    Function2<Scope, ParametersHolder, ChangePasswordViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChangePasswordViewModel {
        return ChangePasswordViewModel()
    }
}
