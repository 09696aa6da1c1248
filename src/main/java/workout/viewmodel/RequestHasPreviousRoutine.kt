/*
 * Asks the workout-resume repository, on IO, whether a previous workout exists and writes the
 * answer into the detail screen's UI state. Success sets hasAPreviousWorkout. A failure with error
 * code 1001 hands off to SelfAssignedPreviousWorkoutCheck; any other failure, or one without data,
 * sets errorRequest.
 */
package workout.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import com.zalnerix.common.entities.api.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import workout.viewmodel.SelfAssignedDetailExerciseViewModel.DetailExercisedWorkoutTemplateUiState as DetailUiState

internal fun SelfAssignedDetailExerciseViewModel.requestHasPreviousRoutine() {
    viewModelScope.launch {
        when (val result = withContext(Dispatchers.IO) { workoutResumeRepository.getWorkoutResume() }) {
            is Resource.Success -> {
                // The state is replaced whole, so its other fields go back to their defaults.
                _uiState.value = DetailUiState(
                    loading = false,
                    hasAPreviousWorkout = true
                )
            }

            is Resource.Failure -> {
                // Failure data must be ErrorData or null, or this cast throws.
                val data = result.data as ErrorData?
                if (data != null) {
                    when (data.code) {
                        // On this code the UI state is not touched here; the check runs in its own
                        // coroutine.
                        1001 -> viewModelScope.launch { SelfAssignedPreviousWorkoutCheck(this@requestHasPreviousRoutine)() }
                        else -> {
                            _uiState.value = DetailUiState(
                                loading = false,
                                errorRequest = true
                            )
                        }
                    }
                } else {
                    _uiState.value = DetailUiState(
                        loading = false,
                        errorRequest = true
                    )
                }
            }
        }
    }
}
