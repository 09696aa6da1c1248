/*
 * Builds a TermsConditionsViewModel from four dependencies. Each is resolved from the Koin scope
 * by its constructor parameter type, and the passed parameters are never read.
 */
package app.di

import app.login.TermsConditionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object TermsConditionsViewModelDefinition :
    Function2<Scope, ParametersHolder, TermsConditionsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TermsConditionsViewModel {
        return TermsConditionsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
