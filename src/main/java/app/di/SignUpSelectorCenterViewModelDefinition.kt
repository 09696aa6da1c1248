/*
 * Creates a new SignUpSelectorCenterViewModel with no constructor arguments each time Koin invokes
 * it. Neither the scope nor the parameters are read.
 */
package app.di

import app.login.SignUpSelectorCenterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object SignUpSelectorCenterViewModelDefinition :
    Function2<Scope, ParametersHolder, SignUpSelectorCenterViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SignUpSelectorCenterViewModel {
        return SignUpSelectorCenterViewModel()
    }
}
