/*
 * Checks whether a previous workout resume exists and sets the preview UI state from the result.
 * Success marks hasAPreviousWorkout. A failure with code 204 moves on to requestAssignedWorkout,
 * and any other failure shows the assignment error. Every state this function sets carries
 * workoutTemplate and has loading off.
 */
package workout.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import com.zalnerix.common.entities.api.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun PreviewSelfAssignedWorkoutViewModel.requestHasPreviousWorkout() {
    when (
        val resultPreviousData = withContext(Dispatchers.IO) {
            workoutResumeRepository.getWorkoutResumeV2()
        }
    ) {
        is Resource.Success -> {
            _uiState.value = PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutUiState(
                hasAPreviousWorkout = true,
                data = workoutTemplate,
                loading = false
            )
        }

        is Resource.Failure -> {
            (resultPreviousData.data as ErrorData?)?.let { error ->
                when {
                    // A 204 failure leads to requesting the assigned workout instead of showing an
                    // error; this function sets no state in that case.
                    error.code == 204 -> {
                        // Launching in viewModelScope returns without waiting for
                        // requestAssignedWorkout to finish.
                        viewModelScope.launch {
                            requestAssignedWorkout()
                        }
                    }

                    else -> {
                        _uiState.value = PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutUiState(
                            errorRequestAssignWorkout = true,
                            data = workoutTemplate,
                            loading = false
                        )
                    }
                }
            } ?: run {
                // A failure whose data is null gets the same error state as a non-204 code.
                _uiState.value = PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutUiState(
                    errorRequestAssignWorkout = true,
                    data = workoutTemplate,
                    loading = false
                )
            }
        }
    }
}
