/*
 * Koin definition that builds FilterByViewModel with one dependency resolved by type.
 */
package di

import org.koin.core.definition.Definition
import workout.viewmodel.FilterByViewModel

val FilterByViewModelDefinition: Definition<FilterByViewModel> = { FilterByViewModel(get()) }
