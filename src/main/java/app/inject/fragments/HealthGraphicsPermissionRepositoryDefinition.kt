/*
 * Koin definition that builds HealthGraphicsPermissionRepository from three scope lookups matched
 * by constructor parameter type; any missing binding makes Koin throw when the repository is
 * requested.
 */
package app.inject.fragments

import app.repository.health.HealthGraphicsPermissionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HealthGraphicsPermissionRepositoryDefinition : (Scope, ParametersHolder) -> HealthGraphicsPermissionRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): HealthGraphicsPermissionRepository {
        return HealthGraphicsPermissionRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
