/*
 * Replaces the preview UI state with a loading-only state, then launches the previous-routine
 * request in the view model's scope without waiting for it.
 */
package workout.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PreviewSelfAssignedWorkoutLoad(
    private val viewModel: PreviewSelfAssignedWorkoutViewModel
) {

    suspend operator fun invoke() {
        viewModel._uiState.value = PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutUiState(loading = true)
        viewModel.viewModelScope.launch { viewModel.requestHasPreviousRoutine() }
    }

}
