package workout.viewmodel

import workout.viewmodel.PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutUiState

/**
 * Clears the favourite error while keeping the current workout data.
 */
private fun PreviewSelfAssignedWorkoutViewModel.resetFavoriteStatus() {
    _uiStateFlow.value = PreviewSelfAssignedWorkoutUiState(
        data = workoutData,
        favoriteIsError = false
    )
}
