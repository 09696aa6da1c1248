/*
 * Builds a SignUpRepository from two dependencies resolved by constructor parameter type from the
 * Koin scope. Passed parameters are ignored.
 */
package app.di

import app.signup.SignUpRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object SignUpRepositoryDefinition :
    Function2<Scope, ParametersHolder, SignUpRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): SignUpRepository {
        return SignUpRepository(scope.get(), scope.get())
    }
}
