/*
 * Koin definition that builds ProfileSettingsViewModel from three scope lookups resolved by
 * constructor parameter type, ignoring any injection parameters passed in.
 */
package app.inject.fragments

import app.profile.progress.ProfileSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileSettingsViewModelDefinition : (Scope, ParametersHolder) -> ProfileSettingsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileSettingsViewModel {
        return ProfileSettingsViewModel(
            scope.get(), scope.get(), scope.get()
        )
    }
}
