/*
 * Builds a SettingsRepository for Koin from five constructor arguments. Each is resolved from the
 * scope by its declared parameter type, and the passed parameters are never read.
 */
package app.di

import app.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object SettingsRepositoryDefinition :
    Function2<Scope, ParametersHolder, SettingsRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsRepository {
        return SettingsRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
