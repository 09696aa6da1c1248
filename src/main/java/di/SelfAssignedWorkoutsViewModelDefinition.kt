/*
 * Koin definition that builds SelfAssignedWorkoutsViewModel from two dependencies resolved by
 * type.
 */
package di

import org.koin.core.definition.Definition
import workout.viewmodel.SelfAssignedWorkoutsViewModel

val SelfAssignedWorkoutsViewModelDefinition: Definition<SelfAssignedWorkoutsViewModel> =
    { SelfAssignedWorkoutsViewModel(get(), get()) }
