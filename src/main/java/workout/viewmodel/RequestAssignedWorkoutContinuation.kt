package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.result.Resource
import viewmodel.SelfAssignedDetailExerciseViewModel.SelfAssignedDetailUiState

// Funciones de extensión para acceder a métodos del ViewModel
private suspend fun SelfAssignedDetailExerciseViewModel.requestAssignedWorkout() {
    // Loading is shown before the repository call so the UI reflects the pending request.
    uiStateFlow.value = SelfAssignedDetailUiState(
        loading = true
    )

    val resultWorkout = withContext(Dispatchers.IO) {
        workoutRepository.selfAssignedWorkout(workoutTemplateId)
    }

    // Any result other than Success, including a loading state, is reported as an error.
    if (resultWorkout is Resource.Success) {
        val assignedWorkoutId = resultWorkout.data.value
        // The id is kept on the view model as well as sent in the UI state.
        this@requestAssignedWorkout.assignedWorkoutId = assignedWorkoutId
        uiStateFlow.value = SelfAssignedDetailUiState(
            loading = false,
            idAssignedWorkout = assignedWorkoutId,
            successAssignedWorkout = true
        )
    } else {
        uiStateFlow.value = SelfAssignedDetailUiState(
            loading = false,
            errorRequest = true
        )
    }
}
