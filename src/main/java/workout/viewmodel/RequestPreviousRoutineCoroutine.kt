/*
 * Asks on the IO dispatcher for a workout resume and sets the UI state from the answer. Success
 * marks a previous workout, a failure with code 1001 moves on to requesting the assigned workout,
 * and any other failure shows an error.
 */
package workout.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PreviewSelfAssignedWorkoutViewModel.requestHasPreviousRoutine() {
    val response =
        withContext(Dispatchers.IO) {
            workoutResumeRepository.getWorkoutResume()
        }
    when (response) {
        is Resource.Success -> {
            // Loading ends and the template stays as the shown data.
            _uiState.value = PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutUiState(
                data = workoutTemplate,
                hasAPreviousWorkout = true,
                loading = false
            )
        }
        is Resource.Failure -> {
            // A failure with no ErrorData takes the error branch.
            val errorData = response.data as ErrorData?
            if (errorData != null && errorData.code == 1001) {
                requestAssignedWorkout()
            } else {
                _uiState.value = PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutUiState(
                    data = workoutTemplate,
                    loading = false,
                    errorRequestAssignWorkout = true
                )
            }
        }
    }
}
