/*
 * Publishes a loading state, runs the template's self-assignment request on the IO dispatcher,
 * then publishes a final state that keeps the template as data and sets either the success or the
 * error flag.
 */
package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.result.Resource

class RequestAssignedWorkout(
    private val viewModel: PreviewSelfAssignedWorkoutViewModel,
) {

    suspend fun invokeSuspend() {
        // A fresh state object drops any earlier data or flags while loading.
        viewModel._uiState.value =
            PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutUiState(loading = true)

        val requestWorkoutResponse = withContext(Dispatchers.IO) {
            viewModel.workoutRepository.selfAssignedWorkout(viewModel.workoutTemplateId)
        }

        if (requestWorkoutResponse is Resource.Success) {
            // Stored on the view model first, so the success state reads the same id.
            viewModel.idAssignedWorkout = requestWorkoutResponse.data.id
            viewModel._uiState.value =
                PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutUiState(
                    loading = false,
                    data = viewModel.workoutTemplate,
                    idAssignedWorkout = viewModel.idAssignedWorkout,
                    successAssignedWorkout = true
                )
        } else {
            // Any result that is not Resource.Success ends here, and no id is stored.
            viewModel._uiState.value =
                PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutUiState(
                    loading = false,
                    data = viewModel.workoutTemplate,
                    errorRequestAssignWorkout = true
                )

        }
    }

}

/** Assigns the previewed gym workout to the member; the state then carries the new workout's id. */
internal suspend fun PreviewSelfAssignedWorkoutViewModel.requestAssignedWorkout() = RequestAssignedWorkout(this).invokeSuspend()
