package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.result.Resource

class SetFavoriteWorkoutAction(
    private val viewModel: PreviewSelfAssignedWorkoutViewModel,
    private val favorite: Boolean
) {

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.workoutRepository.setFavoriteWorkout(
                viewModel.workoutTemplateId,
                favorite
            )
        }
        // The current workout data is kept in both outcomes, so a failed favourite change only
        // sets the error flag without clearing the screen.
        val data = viewModel.workoutData
        if (result is Resource.Success) {
            viewModel.uiStateFlow.value = PreviewSelfAssignedWorkoutUiState(
                data = data,
                favoriteIsError = false
            )
        } else {
            viewModel.uiStateFlow.value = PreviewSelfAssignedWorkoutUiState(
                data = data,
                favoriteIsError = true
            )
        }
    }

}
