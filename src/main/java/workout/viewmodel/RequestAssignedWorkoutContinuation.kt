/*
 * Asks the repository to self-assign the workout template, then publishes the outcome as UI state:
 * first loading, then either success with the new assigned id or an error flag.
 */
package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.result.Resource
import workout.viewmodel.SelfAssignedDetailExerciseViewModel.DetailExercisedWorkoutTemplateUiState as SelfAssignedDetailUiState

// Funciones de extensión para acceder a métodos del ViewModel
internal suspend fun SelfAssignedDetailExerciseViewModel.requestAssignedWorkout() {
    _uiState.value = SelfAssignedDetailUiState(
        loading = true
    )

    // Only the repository call runs on the IO dispatcher; the state updates stay on the caller's
    // context.
    val resultWorkout = withContext(Dispatchers.IO) {
        workoutRepository.selfAssignedWorkout(workoutTemplateId)
    }

    if (resultWorkout is Resource.Success) {
        val assignedWorkoutId = resultWorkout.data.id
        // The id is kept on the view model as well as in the published state.
        this@requestAssignedWorkout.assignedWorkoutId = assignedWorkoutId
        _uiState.value = SelfAssignedDetailUiState(
            loading = false,
            idAssignedWorkout = assignedWorkoutId,
            successAssignedWorkout = true
        )
    } else {
        // Any result that is not a success ends here, with errorRequest set and loading cleared.
        _uiState.value = SelfAssignedDetailUiState(
            loading = false,
            errorRequest = true
        )
    }
}
