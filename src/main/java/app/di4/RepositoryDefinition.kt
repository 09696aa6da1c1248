/*
 * Builds the repository from the scope's Context and a preferences object resolved through
 * PreferenceStoreDefinition. appModule makes both factories, so every new repository gets its own
 * new preferences instance. Injection parameters are unused.
 */
package app.di4

import android.content.Context
import app.repository.NotificationPushRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import app.preferences.NotificationPushPreferences as PreferenceStore
import org.koin.core.scope.Scope

object NotificationPushRepositoryDefinition : Function2<Scope, ParametersHolder, NotificationPushRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NotificationPushRepositoryImpl {
        return NotificationPushRepositoryImpl(
            context = scope.get<Context>(),
            notificationPushPreferences = scope.get<PreferenceStore>()
        )
    }
}
