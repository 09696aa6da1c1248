/*
 * Loads one workout's calendar details by id as soon as the view model is created, and exposes the
 * outcome as a read-only state flow. The fetch runs on the IO dispatcher inside viewModelScope.
 * Its Resource result becomes a fresh state: data on success, an error flag on failure.
 */
package workout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.workout.WorkoutV2Repository

class WorkoutDetailsInCalendarViewModel(
    internal val workoutId: String,
    internal val settingsRepository: SettingsRepository,
    internal val workoutV2Repository: WorkoutV2Repository
) : ViewModel() {

    /**
     * Holds the default state (not loading, no data, no error) until fetchWorkout replaces it.
     */
    internal val uiState = MutableStateFlow(WorkoutDetailsInCalendarState())
    val state: StateFlow<WorkoutDetailsInCalendarState> = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            fetchWorkout()
        }
    }

    data class WorkoutDetailsInCalendarState(
        val loading: Boolean = false,
        val data: WorkoutUiData? = null,
        val errorLoading: Boolean = false,
    )

    internal suspend fun fetchWorkout() {
        val result = withContext(Dispatchers.IO) {
            workoutV2Repository.getWorkoutDetailsInCalendar(workoutId)
        }
        /**
         * Each branch builds a whole new state instead of copying the old one, so a failure clears
         * any earlier data.
         */
        when(result) {
            is Resource.Success -> {
                uiState.value = WorkoutDetailsInCalendarState(
                    loading = false,
                    data = result.data,
                    errorLoading = false
                )
            }
            is Resource.Failure -> {
                uiState.value = WorkoutDetailsInCalendarState(
                    loading = false,
                    data = null,
                    errorLoading = true
                )
            }
        }
    }

}
