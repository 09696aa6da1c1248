/*
 * Koin definition that creates ExternalAppRepository from the Context, LoginRepository and
 * ExternalAppApi resolved in the scope.
 */
package app.chat.di

import android.content.Context
import app.api2.ExternalAppApi
import app.repository.ExternalAppRepository
import app.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExternalAppRepositoryFactory : Function2<Scope, ParametersHolder, ExternalAppRepository> {
    /**
     * A new repository is built on every call, and lookup fails if any dependency is unregistered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExternalAppRepository {
        return ExternalAppRepository(
            scope.get<Context>(),
            scope.get<LoginRepository>(),
            scope.get<ExternalAppApi>()
        )
    }
}
