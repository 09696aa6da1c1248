/*
 * Module-internal Koin definition that builds a UserNameViewModel from two scope lookups typed by
 * its constructor, and ignores any passed parameters.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import wallet.plans.UserNameViewModel

internal object UserNameViewModelDefinition : (Scope, ParametersHolder) -> UserNameViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserNameViewModel {
        return UserNameViewModel(
            scope.get(),
            scope.get()
        )
    }

}
