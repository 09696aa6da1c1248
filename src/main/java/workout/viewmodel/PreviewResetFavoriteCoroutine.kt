/*
 * Clears the favorite error flag by emitting a new UI state built from the current
 * workoutTemplate.
 */
package workout.viewmodel

import workout.viewmodel.PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutUiState

internal fun PreviewSelfAssignedWorkoutViewModel.resetFavoriteStatus() {
    _uiState.value = PreviewSelfAssignedWorkoutUiState(
        data = workoutTemplate,
        favoriteIsError = false
    )
}
