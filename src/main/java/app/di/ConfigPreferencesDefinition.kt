/*
 * Builds the type imported here as ConfigPreferences, which is PrefsStore under an alias, from one
 * dependency resolved from the scope. The parameters go unused.
 */
package app.di

import app.preferences.PrefsStore as ConfigPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object ConfigPreferencesDefinition : Function2<Scope, ParametersHolder, ConfigPreferences> {
    override fun invoke(scope: Scope, params: ParametersHolder): ConfigPreferences {
        return ConfigPreferences(scope.get())
    }
}
