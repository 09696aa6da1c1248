/*
 * Koin definition that builds PreviewSelfAssignedWorkoutViewModel from four dependencies resolved
 * by type.
 */
package di

import org.koin.core.definition.Definition
import workout.viewmodel.PreviewSelfAssignedWorkoutViewModel

val PreviewSelfAssignedWorkoutViewModelDefinition: Definition<PreviewSelfAssignedWorkoutViewModel> = {
    PreviewSelfAssignedWorkoutViewModel(get(), get(), get(), get())
}
