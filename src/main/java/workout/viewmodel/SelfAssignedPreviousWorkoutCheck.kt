/*
 * Fetches the workout resume on the IO dispatcher and maps the outcome onto the detail screen
 * state. A success marks an existing workout, an error code of 204 moves on to requesting the
 * assigned workout, and any other failure shows a request error.
 */
package workout.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import com.zalnerix.common.entities.api.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SelfAssignedPreviousWorkoutCheck(
    private val viewModel: SelfAssignedDetailExerciseViewModel
) {
    suspend operator fun invoke() {
        val workoutResume = withContext(Dispatchers.IO) {
            viewModel.workoutResumeRepository.getWorkoutResumeV2()
        }
        when (workoutResume) {
            is Resource.Success -> {
                viewModel._uiState.value = SelfAssignedDetailExerciseViewModel.DetailExercisedWorkoutTemplateUiState(
                    loading = false,
                    hasAPreviousWorkout = true
                )
            }

            is Resource.Failure -> {
                // A null data value, or any code other than 204, falls through to the else branch.
                when ((workoutResume.data as ErrorData?)?.code) {
                    204 -> {
                        // This is launched in viewModelScope without waiting, so invoke returns
                        // before the request finishes and this branch does not clear loading.
                        viewModel.viewModelScope.launch {
                            viewModel.requestAssignedWorkout()
                        }
                    }

                    else -> {
                        viewModel._uiState.value =
                            SelfAssignedDetailExerciseViewModel.DetailExercisedWorkoutTemplateUiState(
                                loading = false,
                                errorRequest = true
                            )
                    }
                }
            }
        }
    }
}
