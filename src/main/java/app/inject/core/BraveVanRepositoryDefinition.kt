package app.inject.core

import bravevan.BraveVanRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds BraveVanRepository from three scope lookups resolved by type, so each
 * argument's type must have a binding.
 */
object BraveVanRepositoryDefinition : (Scope, ParametersHolder) -> BraveVanRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): BraveVanRepository {
        return BraveVanRepository(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
