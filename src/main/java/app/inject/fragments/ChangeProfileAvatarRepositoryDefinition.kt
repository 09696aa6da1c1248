/*
 * Koin definition that builds ChangeProfileAvatarRepository from three scope lookups; each is
 * resolved by the constructor's parameter type, so each type needs a registered binding.
 */
package app.inject.fragments

import app.profile.ChangeProfileAvatarRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChangeProfileAvatarRepositoryDefinition : (Scope, ParametersHolder) -> ChangeProfileAvatarRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): ChangeProfileAvatarRepository {
        return ChangeProfileAvatarRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
