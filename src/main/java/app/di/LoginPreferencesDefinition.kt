/*
 * Koin definition function that builds LoginPreferences from the Context in the resolving scope.
 */
package app.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.preferences.LoginPreferences

internal object LoginPreferencesDefinition : Function2<Scope, ParametersHolder, LoginPreferences> {
    /**
     * The parameters are ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): LoginPreferences = LoginPreferences(p1.get<Context>())
}
