/*
 * Takes an optional workout id from the caller's Koin parameters and passes a null id on as an
 * empty string. The other four dependencies are resolved by type.
 */
package di

import org.koin.core.definition.Definition
import workout.viewmodel.CreateNewWorkoutViewModel

val CreateNewWorkoutViewModelDefinition: Definition<CreateNewWorkoutViewModel> = { (idWorkout: String?) ->
    CreateNewWorkoutViewModel(
        idWorkout.orEmpty(),
        get(),
        get(),
        get(),
        get()                                                                         // PreferencesSaveableManager
    )
}
