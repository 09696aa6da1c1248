/*
 * Exposes the UI state of a screen for a self-assigned workout template through a read-only state
 * flow. On creation it shows loading for 500 ms and then clears it. closeDialog replaces the state
 * with one that carries only assignedWorkoutId.
 */
package workout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.home.repository.WorkoutResumeRepository
import repository.workout.WorkoutV2Repository
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SelfAssignedDetailExerciseViewModel(
    private val settings: SettingsRepository,
    internal val workoutTemplateId: String,
    internal val workoutResumeRepository: WorkoutResumeRepository,
    internal val workoutRepository: WorkoutV2Repository,
): ViewModel() {

    data class DetailExercisedWorkoutTemplateUiState(
        val loading: Boolean = false,
        val idAssignedWorkout: String? = null,
        val successAssignedWorkout: Boolean = false,
        val hasAPreviousWorkout: Boolean = false,
        val errorRequest: Boolean = false,
    )

    internal val _uiState: MutableStateFlow<DetailExercisedWorkoutTemplateUiState> =
        MutableStateFlow(DetailExercisedWorkoutTemplateUiState())
    val uiState: StateFlow<DetailExercisedWorkoutTemplateUiState> = _uiState.asStateFlow()

    internal var assignedWorkoutId: String? = null

    /**
     * All other flags, including loading and errorRequest, go back to their defaults.
     */
    fun closeDialog() {
        viewModelScope.launch {
            _uiState.value = DetailExercisedWorkoutTemplateUiState(
                idAssignedWorkout = assignedWorkoutId
            )
        }
    }

    /**
     * Both assignments start from defaults. After the delay, any state set meanwhile, such as by
     * closeDialog, is overwritten.
     */
    init {
        viewModelScope.launch {
            _uiState.value = DetailExercisedWorkoutTemplateUiState(loading = true)
            // The delay is cancelled with viewModelScope when the ViewModel is cleared, so the
            // second assignment is skipped.
            delay(500)
            _uiState.value = DetailExercisedWorkoutTemplateUiState(loading = false)
        }
    }
}
