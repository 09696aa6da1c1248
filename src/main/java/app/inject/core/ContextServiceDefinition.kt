package app.inject.core

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.preferences.BraveVanPreferences

/**
 * Koin factory that builds BraveVanPreferences from a single dependency resolved by type
 * from the scope.
 */
object ContextServiceDefinition : (Scope, ParametersHolder) -> BraveVanPreferences {
    override fun invoke(scope: Scope, params: ParametersHolder): BraveVanPreferences {
        return BraveVanPreferences(scope.get())
    }
}
