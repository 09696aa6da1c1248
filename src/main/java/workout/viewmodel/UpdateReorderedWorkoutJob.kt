/*
 * Shows loading, replaces the workout items with those from a reordered workout DTO, then
 * reprocesses the workout with both flags false.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.toWorkoutUiData

internal suspend fun SeeWorkoutViewModel.updateReorderedWorkout(workoutResponse: WorkoutDataDto) {
    mutableUiState.value = SeeWorkoutViewModel.StateSeeWorkoutUI(loading = true)
    workoutItems = workoutResponse.toWorkoutUiData().details
    processWorkout(false, false)
}
