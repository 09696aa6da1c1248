/*
 * Sets a loading-only state, then launches the previous-routine check in viewModelScope; invoke
 * returns without waiting for it.
 */
package workout.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SelfAssignedWorkoutAction(
    private val viewModel: SelfAssignedDetailExerciseViewModel
) {
    operator fun invoke() {
        viewModel._uiState.value = SelfAssignedDetailExerciseViewModel.DetailExercisedWorkoutTemplateUiState(
            loading = true,
        )
        viewModel.viewModelScope.launch {
            viewModel.requestHasPreviousRoutine()
        }
    }
}
