/*
 * Builds a ResetPasswordRepository from two dependencies resolved by constructor parameter type
 * from the Koin scope. The passed parameters are not read.
 */
package app.di

import app.repository.ResetPasswordRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object ResetPasswordRepositoryDefinition :
    Function2<Scope, ParametersHolder, ResetPasswordRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): ResetPasswordRepository {
        return ResetPasswordRepository(scope.get(), scope.get())
    }
}
