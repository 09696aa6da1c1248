/*
 * Holds a workout while it is being reordered. At construction it converts the DTO to UI data,
 * builds the item list and basic data on the IO dispatcher, and publishes them through uiState.
 * The screen reads the converted data and sends the confirmed order back through setNewReordering,
 * which passes this view model and the items to GetWorkoutReorderedCoroutine.
 */
package workout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.toWorkoutUiData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import usecase.SuperSerieUseCase

class ReorderableWorkoutViewModel(
    workoutDto: WorkoutDataDto,
    internal val settingsRepository: SettingsRepository,
    internal val workoutManager: SuperSerieUseCase
) : ViewModel() {

    internal var workoutItems: List<WorkoutItem> = emptyList()
    internal val workoutUiData: WorkoutUiData = workoutDto.toWorkoutUiData()

    val uiState: MutableStateFlow<State> = MutableStateFlow(State())
    internal var basicData: BasicDataWorkout = BasicDataWorkout()

    init {
        viewModelScope.launch {
            // Only the first emitted value of the adapted-weight setting is read, so later changes
            // to that setting do not rebuild the list.
            val (items, basic) = withContext(Dispatchers.IO) {
                initReorderableWorkout(
                    workout = workoutUiData,
                    saveAdaptedWeight = settingsRepository.getSaveAdaptedWeight().first()
                )
            }
            // The fields are copied into the existing basicData object rather than replacing it.
            // isReorderable is always forced to true, whatever the built data holds.
            basicData.apply {
                isWorkoutCompleted = basic.isWorkoutCompleted
                currentDay = basic.currentDay
                isAdaptationApplied = basic.isAdaptationApplied
                label = basic.label
                isCardio = basic.isCardio
                isReorderable = true
            }
            workoutItems = items
            // Until this launch finishes, uiState holds the default State with no items.
            uiState.value = State(
                loading = false,
                basicDataWorkout = basicData,
                workoutItems = workoutItems
            )
        }
    }

    fun getWorkoutUiData(): WorkoutUiData = workoutUiData

    /** The confirmed order replaces the workout's details, so it is what the screen sends back. */
    fun setNewReordering(items: List<WorkoutItem>) = GetWorkoutReorderedCoroutine(this, items)()

    data class State(
        val loading: Boolean = false,
        val basicDataWorkout: BasicDataWorkout = BasicDataWorkout(),
        val workoutItems: List<WorkoutItem> = emptyList()
    )
}
