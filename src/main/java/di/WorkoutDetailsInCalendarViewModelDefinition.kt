/*
 * Takes the workout id from the caller's Koin parameters and resolves two dependencies by type.
 */
package di

import org.koin.core.definition.Definition
import workout.viewmodel.WorkoutDetailsInCalendarViewModel

val WorkoutDetailsInCalendarViewModelDefinition: Definition<WorkoutDetailsInCalendarViewModel> = { (workoutId: String) ->
    WorkoutDetailsInCalendarViewModel(
        workoutId,
        get(),
        get()
    )
}
