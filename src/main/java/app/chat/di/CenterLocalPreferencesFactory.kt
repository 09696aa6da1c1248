/*
 * Koin definition that creates CenterLocalPreferences from the Context in the current scope.
 */
package app.chat.di

import android.content.Context
import app.preferences.CenterLocalPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CenterLocalPreferencesFactory : Function2<Scope, ParametersHolder, CenterLocalPreferences> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CenterLocalPreferences {
        // A new instance is returned on every call; nothing is cached here.
        return CenterLocalPreferences(scope.get<Context>())
    }
}
