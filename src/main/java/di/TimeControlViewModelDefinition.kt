/*
 * Koin definition that builds TimeControlViewModel with one dependency resolved by type.
 */
package di

import org.koin.core.definition.Definition
import workout.viewmodel.TimeControlViewModel

val TimeControlViewModelDefinition: Definition<TimeControlViewModel> = { TimeControlViewModel(get()) }
