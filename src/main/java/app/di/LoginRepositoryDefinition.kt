/*
 * Builds a LoginRepository for Koin from five constructor arguments. Each is resolved from the
 * scope by its declared parameter type, so argument order follows the constructor.
 */
package app.di

import app.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object LoginRepositoryDefinition : Function2<Scope, ParametersHolder, LoginRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoginRepository {
        return LoginRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
