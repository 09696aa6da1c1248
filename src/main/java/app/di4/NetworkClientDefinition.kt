/*
 * Koin definition that builds NotificationPushPreferences from the scope's Context. appModule
 * registers it as a factory, so each lookup gets a new instance. Resolving fails if no Context is
 * defined in the scope.
 */
package app.di4

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import app.preferences.NotificationPushPreferences as PreferenceStore
import org.koin.core.scope.Scope

object PreferenceStoreDefinition : Function2<Scope, ParametersHolder, PreferenceStore> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PreferenceStore {
        val context = scope.get<Context>()
        return PreferenceStore(context = context)
    }
}
