/*
 * Koin definition building ProfileProgressViewModel from five dependencies, each resolved from the
 * scope by inferred parameter type; the injection parameters are ignored entirely.
 */
package app.inject.fragments

import app.profile.progress.ProfileProgressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileProgressViewModelDefinition : (Scope, ParametersHolder) -> ProfileProgressViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileProgressViewModel {
        return ProfileProgressViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
