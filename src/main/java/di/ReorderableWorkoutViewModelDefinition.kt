/*
 * Takes the WorkoutDataDto from the caller's Koin parameters and resolves two more dependencies by
 * type.
 */
package di

import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import org.koin.core.definition.Definition
import workout.viewmodel.ReorderableWorkoutViewModel

val ReorderableWorkoutViewModelDefinition: Definition<ReorderableWorkoutViewModel> = { (workoutData: WorkoutDataDto) ->
    ReorderableWorkoutViewModel(workoutData, get(), get())
}
