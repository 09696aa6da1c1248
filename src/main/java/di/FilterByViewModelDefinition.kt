package di

import org.koin.core.definition.Definition
import viewmodel.FilterByViewModel

/**
 * The single dependency comes from Koin at creation time.
 */
val FilterByViewModelDefinition: Definition<FilterByViewModel> = { FilterByViewModel(get()) }
