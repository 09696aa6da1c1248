/*
 * Takes a reordered workout DTO, emits a loading state, converts it to UI data, replaces the item
 * list with its details and calls processWorkout(false, false).
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.toWorkoutUiData
import workout.viewmodel.CreateNewWorkoutViewModel.StateCreateNewWorkout as CreateWorkoutState

internal suspend fun CreateNewWorkoutViewModel.updateReorderedWorkout(updatedWorkout: WorkoutDataDto) {
    mutableState.value = CreateWorkoutState(loading = true)
    val workout = updatedWorkout.toWorkoutUiData()
    workoutItems = workout.details
    processWorkout(false, false)
}
