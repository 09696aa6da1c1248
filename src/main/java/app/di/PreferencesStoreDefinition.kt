/*
 * Koin definition function that builds SettingsPreferences, aliased as PreferencesStore, from the
 * scope's Context.
 */
package app.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.preferences.SettingsPreferences as PreferencesStore

internal object PreferencesStoreDefinition : Function2<Scope, ParametersHolder, PreferencesStore> {
    /**
     * The passed parameters are never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PreferencesStore = PreferencesStore(p1.get<Context>())
}
