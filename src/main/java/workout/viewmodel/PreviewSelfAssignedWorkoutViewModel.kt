/*
 * Loads a workout template by id and exposes it as one immutable UI state through a StateFlow.
 * Construction starts requestPreviewData in viewModelScope, which publishes a loading state,
 * fetches the template on the IO dispatcher, then replaces the state with either the data or an
 * error flag. The loaded template and idAssignedWorkout are kept in fields so that closeDialog can
 * rebuild a plain state from them. Each update builds a fresh state object rather than copying the
 * old one, so any flag not passed falls back to its default.
 */
package workout.viewmodel

import app.common.result.Resource
import app.home.repository.WorkoutResumeRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.workout.WorkoutV2Repository as WorkoutRepository

class PreviewSelfAssignedWorkoutViewModel(
    internal val settings: SettingsRepository,
    internal val workoutTemplateId: String,
    internal val workoutResumeRepository: WorkoutResumeRepository,
    internal val workoutRepository: WorkoutRepository
) : ViewModel() {

    internal val _uiState = MutableStateFlow(
        PreviewSelfAssignedWorkoutUiState()
    )
    val uiState = _uiState.asStateFlow()
    internal var workoutTemplate: WorkoutUiData? = null
    internal var idAssignedWorkout: String? = null

    init {
        viewModelScope.launch {
            requestPreviewData()
        }
    }

    internal suspend fun requestPreviewData() {
        // Building a new state here clears any earlier data or error flags while the request runs.
        _uiState.value = PreviewSelfAssignedWorkoutUiState(loading = true)
        val result = withContext(Dispatchers.IO) {
            workoutRepository.getWorkoutTemplateInfo(workoutTemplateId)
        }
        // Every result other than Resource.Success ends in errorRequestWorkoutData, and
        // workoutTemplate then keeps whatever value it had before.
        if (result is Resource.Success) {
            workoutTemplate = result.data
            _uiState.value = PreviewSelfAssignedWorkoutUiState(data = workoutTemplate)
        } else {
            _uiState.value = PreviewSelfAssignedWorkoutUiState(errorRequestWorkoutData = true)
        }
    }

    fun closeDialog() {
        viewModelScope.launch {
            // Rebuilding from the stored fields drops every dialog and error flag and keeps only
            // the data and idAssignedWorkout.
            _uiState.value = PreviewSelfAssignedWorkoutUiState(
                data = workoutTemplate,
                idAssignedWorkout = idAssignedWorkout
            )
        }
    }

    data class PreviewSelfAssignedWorkoutUiState(
        val loading: Boolean = false,
        val data: WorkoutUiData? = null,
        val idAssignedWorkout: String? = null,
        val favoriteIsError: Boolean = false,
        val successAssignedWorkout: Boolean = false,
        val hasAPreviousWorkout: Boolean = false,
        val errorRequestAssignWorkout: Boolean = false,
        val errorRequestWorkoutData: Boolean = false
    )
}
