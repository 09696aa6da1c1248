package app.di

import app.repository.ChangePasswordRepository2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * App Koin definition class
 */
internal object ChangePasswordRepositoryDefinition :
    Function2<Scope, ParametersHolder, ChangePasswordRepository2> {
    /**
     * The four arguments are resolved by type; a missing definition fails at creation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChangePasswordRepository2 {
        return ChangePasswordRepository2(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
