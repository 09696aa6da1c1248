/*
 * Submit handler with two paths. When an action is selected, it processes a copy of that action in
 * the view model's scope and clears the selection. With nothing selected, it sets isVisible and
 * launches finishWorkout with an error handler built from the shared flags.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState
import workout.viewmodel.ActionsInWorkout
import workout.viewmodel.CreateNewWorkoutViewModel
import workout.viewmodel.ActionsInWorkout as SelectedWorkoutAction
import workout.viewmodel.finishWorkout
import workout.viewmodel.processMultipleActionsCoroutine
import app.ui.workoutlist.WorkoutAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SubmitRequestAction(
    private val action: MutableState<SelectedWorkoutAction?>,
    private val viewModel: CreateNewWorkoutViewModel,
    private val superSeriesName: String,
    private val isVisible: MutableState<Boolean>,
    private val onError: (String?) -> Unit,
    private val isSaving: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        action.value?.let { selectedAction ->
            val copy = selectedAction.copy()
            // Only CREATE_SUPER_SERIES, compared by reference, sends superSeriesName; every other
            // action gets a null name.
            val name = if (selectedAction.action === WorkoutAction.CREATE_SUPER_SERIES) superSeriesName else null
            viewModel.viewModelScope.launch { processMultipleActionsCoroutine(viewModel, copy, name) }
            // The selection is cleared right after launching, without waiting for processing to
            // finish.
            action.value = null
        } ?: run {
            // isVisible is set before finishWorkout starts and is handed to the error handler as
            // its loading state.
            isVisible.value = true
            viewModel.viewModelScope.launch {
                viewModel.finishWorkout(
                    ErrorHandlerLambda(
                        isLoading = isVisible,
                        viewModel = viewModel,
                        onWorkoutCreated = onError,
                        showError = isSaving
                    )
                )
            }
        }
    }
}
