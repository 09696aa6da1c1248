package app.di

import app.repository.CentersRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object CentersRepositoryDefinition :
    Function2<Scope, ParametersHolder, CentersRepository> {
    /**
     * The three constructor arguments are all resolved by type from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CentersRepository {
        return CentersRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
