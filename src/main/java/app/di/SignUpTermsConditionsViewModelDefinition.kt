/*
 * Builds a SignUpTermsConditionsViewModel from four dependencies. Each is resolved from the Koin
 * scope by its constructor parameter type, so the order follows the constructor, and the passed
 * parameters go unused.
 */
package app.di

import app.login.SignUpTermsConditionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object SignUpTermsConditionsViewModelDefinition :
    Function2<Scope, ParametersHolder, SignUpTermsConditionsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SignUpTermsConditionsViewModel {
        return SignUpTermsConditionsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
