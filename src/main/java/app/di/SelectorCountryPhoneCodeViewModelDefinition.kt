/*
 * Creates a new SelectorCountryPhoneCodeViewModel with no constructor arguments whenever Koin
 * invokes it. The scope and the passed parameters are both left unread.
 */
package app.di

import app.login.SelectorCountryPhoneCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object SelectorCountryPhoneCodeViewModelDefinition :
    Function2<Scope, ParametersHolder, SelectorCountryPhoneCodeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SelectorCountryPhoneCodeViewModel {
        return SelectorCountryPhoneCodeViewModel()
    }
}
