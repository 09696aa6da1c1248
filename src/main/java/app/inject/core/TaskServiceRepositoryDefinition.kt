/*
 * Koin definition building TaskServiceRepository from three dependencies, each fetched from the
 * scope by the constructor parameter's type, so every type needs a binding.
 */
package app.inject.core

import app.repository.TaskServiceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TaskServiceRepositoryDefinition : (Scope, ParametersHolder) -> TaskServiceRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): TaskServiceRepository {
        return TaskServiceRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
