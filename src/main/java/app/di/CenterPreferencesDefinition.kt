/*
 * Supplies Koin with a CenterPreferences built from the single dependency that the scope resolves
 * by parameter type. The passed parameters go unused.
 */
package app.di

import app.preferences.CenterPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object CenterPreferencesDefinition : Function2<Scope, ParametersHolder, CenterPreferences> {
    override fun invoke(scope: Scope, params: ParametersHolder): CenterPreferences {
        return CenterPreferences(scope.get())
    }
}
