/*
 * Module-internal definition that takes the workout id from the caller's Koin parameters and
 * resolves two dependencies by type.
 */
package di

import org.koin.core.definition.Definition
import workout.viewmodel.SaveToMyWorkoutsViewModel

internal val SaveToMyWorkoutsViewModelDefinition: Definition<SaveToMyWorkoutsViewModel> = { (workoutId: String) ->
    SaveToMyWorkoutsViewModel(
        workoutId,
        get(),
        get()
    )
}
