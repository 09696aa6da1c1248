package app.di4

import android.content.Context
import parameters.InjectionParameters
import preferences.PreferenceStore
import scope.InjectionScope

/**
 * Builds a new PreferenceStore from the scope's Context each time it is invoked; the parameters
 * are not used.
 */
object NetworkClientDefinition : Function2<InjectionScope, InjectionParameters, PreferenceStore> {
    override fun invoke(
        scope: InjectionScope,
        parameters: InjectionParameters
    ): PreferenceStore {
        val context = scope.resolve<Context>(null, Context::class, null)
        return PreferenceStore(context = context)
    }
}
