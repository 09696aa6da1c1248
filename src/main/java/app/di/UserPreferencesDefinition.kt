/*
 * Supplies Koin with a UserPreferences built from one dependency that the scope resolves by type.
 * The parameters go unused.
 */
package app.di

import app.preferences.UserPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object UserPreferencesDefinition : Function2<Scope, ParametersHolder, UserPreferences> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserPreferences {
        return UserPreferences(scope.get())
    }
}
