/*
 * Builds a NewPasswordRepository for Koin from four constructor arguments. Each is resolved from
 * the scope by its parameter type, and the passed parameters are ignored.
 */
package app.di

import app.repository.NewPasswordRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object NewPasswordRepositoryDefinition :
    Function2<Scope, ParametersHolder, NewPasswordRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): NewPasswordRepository {
        return NewPasswordRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
