/*
 * Creates a SettingsViewModel whose only dependency, a SettingsRepository, is resolved by type
 * from the Koin scope at injection time.
 */
package rewards.di

import app.qr.viewmodel.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsViewModelFactory : (Scope, ParametersHolder) -> SettingsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsViewModel =
        SettingsViewModel(
            settingsRepository = scope.get()
        )
}
