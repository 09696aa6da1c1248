/*
 * Takes the Int action from the caller's Koin parameters and resolves the second dependency by
 * type.
 */
package di

import org.koin.core.definition.Definition
import workout.viewmodel.AddOrReplaceExerciseViewModel

internal val AddOrReplaceExerciseViewModelDefinition: Definition<AddOrReplaceExerciseViewModel> = { (action: Int) ->
    AddOrReplaceExerciseViewModel(action, get())
}
