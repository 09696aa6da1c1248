/*
 * Koin definition that builds DetailExerciseEditableViewModel from three dependencies resolved by
 * type.
 */
package di

import org.koin.core.definition.Definition
import workout.viewmodel.DetailExerciseEditableViewModel

val DetailExerciseEditableViewModelDefinition: Definition<DetailExerciseEditableViewModel> = {
    DetailExerciseEditableViewModel(get(), get(), get())
}
