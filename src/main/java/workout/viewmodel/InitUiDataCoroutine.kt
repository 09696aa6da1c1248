/*
 * Shows a loading state first, then fetches workouts in the given coroutine scope.
 */
package workout.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun SelfAssignedWorkoutsViewModel.initUiData(viewModelScope: CoroutineScope) {
    uiState.value = SelfAssignedWorkoutsViewModel.SelfAssignedWorkoutsUiState(loading = true)
    fetchWorkouts(viewModelScope)
}
