/*
 * Takes the workout id from the caller's Koin parameters and resolves the other four constructor
 * arguments by type.
 */
package di

import org.koin.core.definition.Definition
import workout.viewmodel.SeeWorkoutViewModel

val SeeWorkoutViewModelDefinition: Definition<SeeWorkoutViewModel> = { (workoutId: String) ->
    SeeWorkoutViewModel(
        workoutId,
        get(),
        get(),
        get(),
        get()                                                                           // WorkoutSaveableManager
    )
}
