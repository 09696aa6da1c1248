/*
 * Registers integration bindings: the factories yield a fresh instance per lookup, while viewModel
 * entries are retained per ViewModel owner.
 */
package app.inject.core

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val integrationModule = module {

    factory(definition = ContextServiceDefinition)
    factory(definition = BraveVanRepositoryDefinition)
    factory(definition = TaskServiceRepositoryDefinition)
    viewModel(definition = BraveVanListViewModelDefinition)

    viewModel(definition = InductionBookingDetailViewModelDefinition)

}
