/*
 * Holds the screen state of one super serie as a MutableStateFlow of State. The flow starts from
 * the defaults: not loading, no items and an empty title.
 */
package workout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import usecase.SuperSerieUseCase
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel holding the UI state of a super serie.
 */
class SuperSerieViewModel(
    internal val superSerie: WorkoutSuperSerieItem,
    internal val settingsRepository: SettingsRepository,
    manager: SuperSerieUseCase
) : ViewModel() {
    /**
     * All fields are vals, so a change means publishing a new State, for example through copy.
     */
    data class State(
        val loading: Boolean = false,
        val basicDataWorkout: BasicDataWorkout = BasicDataWorkout(),
        val superSerieItems: List<WorkoutItem> = emptyList(),
        val superSerieTitle: String = ""
    )

    internal val state = MutableStateFlow(State())
    /**
     * Kept apart from State.superSerieItems; nothing shown here connects the two.
     */
    internal var items: List<WorkoutItem> = emptyList()

    init {
        state.asStateFlow()
        viewModelScope.launch {
        }
    }
}
