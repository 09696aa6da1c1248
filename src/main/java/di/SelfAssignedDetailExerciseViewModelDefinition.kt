/*
 * Koin definition that builds SelfAssignedDetailExerciseViewModel from four dependencies resolved
 * by type.
 */
package di

import org.koin.core.definition.Definition
import workout.viewmodel.SelfAssignedDetailExerciseViewModel

val SelfAssignedDetailExerciseViewModelDefinition: Definition<SelfAssignedDetailExerciseViewModel> = {
    SelfAssignedDetailExerciseViewModel(get(), get(), get(), get())
}
