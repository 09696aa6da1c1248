package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.result.Resource

class RequestAssignedWorkout(
    private val viewModel: PreviewSelfAssignedWorkoutViewModel,
) {

    /**
     * Shows loading, asks the repository to self-assign the workout, then publishes a success or
     * error state.
     */
    suspend fun invokeSuspend() {
        viewModel.uiStateFlow.value =
            PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutState(isLoading = true)

        val requestWorkoutResponse = withContext(Dispatchers.IO) {
            viewModel.repository.selfAssignedWorkout(viewModel.workoutId)
        }

        if (requestWorkoutResponse is Resource.Success) {
            // The returned id is stored on the view model before it is copied into the new state.
            viewModel.assignedWorkoutId = requestWorkoutResponse.data.value
            viewModel.uiStateFlow.value =
                PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutState(
                    isLoading = false,
                    workoutUiData = viewModel.workoutData,
                    assignedWorkoutId = viewModel.assignedWorkoutId,
                    isAssigned = true
                )
        } else {
            // Any result other than Success counts as an error; the workout data is kept so the
            // preview still shows.
            viewModel.uiStateFlow.value =
                PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutState(
                    isLoading = false,
                    workoutUiData = viewModel.workoutData,
                    isError = true
                )

        }
    }

}
