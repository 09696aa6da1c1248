/*
 * Builds an AcceptLopdRepository for Koin. Each of its three constructor arguments is resolved by
 * its type from the given scope, and the passed parameters are ignored.
 */
package app.di

import app.repository.AcceptLopdRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object AcceptLopdRepositoryDefinition :
    Function2<Scope, ParametersHolder, AcceptLopdRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): AcceptLopdRepository {
        return AcceptLopdRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
