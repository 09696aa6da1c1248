/*
 * Koin factory definition in which each resolution builds a new ShopRepository from two scope
 * lookups, ignoring parameters.
 */
package di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xm.ShopRepository

object ShopRepositoryFactory : Function2<Scope, ParametersHolder, ShopRepository> { override fun invoke(scope: Scope, parameters: ParametersHolder): ShopRepository = ShopRepository(scope.get(), scope.get()) }
