/*
 * Builds the type imported here as SessionPreferences, which is LoginPreferences under an alias,
 * from one scope-resolved dependency. The passed parameters go unused.
 */
package app.di

import app.preferences.LoginPreferences as SessionPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object SessionPreferencesDefinition : Function2<Scope, ParametersHolder, SessionPreferences> {
    override fun invoke(scope: Scope, params: ParametersHolder): SessionPreferences {
        return SessionPreferences(scope.get())
    }
}
