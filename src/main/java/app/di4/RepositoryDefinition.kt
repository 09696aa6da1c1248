package app.di4

import android.content.Context
import app.repository.NotificationPushRepositoryImpl
import parameters.InjectionParameters
import preferences.PreferenceStore
import scope.InjectionScope

/**
 * Resolves both dependencies from the same scope, so PreferenceStore must already be registered
 * where this runs.
 */
object RepositoryDefinition : Function2<InjectionScope, InjectionParameters, NotificationPushRepositoryImpl> {
    override fun invoke(
        scope: InjectionScope,
        parameters: InjectionParameters
    ): NotificationPushRepositoryImpl {
        // Context and PreferenceStore are resolved in argument order, once per invocation.
        return NotificationPushRepositoryImpl(
            context = scope.resolve<Context>(null, Context::class, null),
            prefsStore = scope.resolve<PreferenceStore>(
                null,
                PreferenceStore::class,
                null
            )
        )
    }
}
