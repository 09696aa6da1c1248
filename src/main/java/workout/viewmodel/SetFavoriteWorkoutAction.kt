/*
 * Sends the favourite flag for workoutTemplateId to the repository on the IO dispatcher. It then
 * replaces the preview UI state with the current workoutTemplate and a flag telling whether the
 * call succeeded.
 */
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
        val data = viewModel.workoutTemplate
        // Any result other than Resource.Success sets favoriteIsError. The template data is kept
        // in both branches.
        if (result is Resource.Success) {
            viewModel._uiState.value = PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutUiState(
                data = data,
                favoriteIsError = false
            )
        } else {
            viewModel._uiState.value = PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutUiState(
                data = data,
                favoriteIsError = true
            )
        }
    }

}
