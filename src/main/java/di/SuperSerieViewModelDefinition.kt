/*
 * Takes the WorkoutSuperSerieItem from the caller's Koin parameters and resolves two further
 * dependencies by type.
 */
package di

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import org.koin.core.definition.Definition
import workout.viewmodel.SuperSerieViewModel

val SuperSerieViewModelDefinition: Definition<SuperSerieViewModel> = { (workoutSuperSerieItem: WorkoutSuperSerieItem) ->
    SuperSerieViewModel(
        workoutSuperSerieItem,
        get(),
        get()
    )
}
