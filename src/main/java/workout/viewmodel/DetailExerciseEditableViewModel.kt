/*
 * Holds one workout exercise and publishes it through uiState as a fresh state object, with
 * loading false, after every change. updateExerciseState sets a new state and cancellation reason,
 * while checkAllSeries toggles the series through updateSeries, which derives the state from them.
 * Both paths build the change on a copy of exercise and then reassign exercise before publishing,
 * so later calls start from the latest value.
 */
package workout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import usecase.SuperSerieUseCase as SeriesUpdater
import app.repository.SettingsRepository

class DetailExerciseEditableViewModel(
    private val settings: SettingsRepository,
    exerciseItem: WorkoutExerciseItem,
    private val manager: SeriesUpdater
) : ViewModel() {

    internal val uiState = MutableStateFlow(DetailExercisedWorkoutTemplateUiState())
    val uiStateFlow = uiState.asStateFlow()
    var exercise: WorkoutExerciseItem = exerciseItem

    init {
        viewModelScope.launch {
            // Until this coroutine runs, uiState holds the default state, whose exercise is null.
            uiState.value = DetailExercisedWorkoutTemplateUiState(exercise = exercise)
        }
    }

    fun updateExerciseState(
        newState: StateExercise,
        cancellationReason: CancellationReasonExercise?,
        onDone: () -> Unit
    ) {
        viewModelScope.launch {
            // The copy is built on the IO dispatcher, but the assignment to exercise and the
            // publish below happen after withContext returns, back in viewModelScope.
            exercise = withContext(Dispatchers.IO) {
                val updated = exercise.copy()
                updated.state = newState
                updated.cancellationReasonExercise = cancellationReason
                updated
            }
            uiState.value = DetailExercisedWorkoutTemplateUiState(exercise = exercise)
            // onDone runs only after the new state has been published.
            onDone()
        }
    }

    /** Ticks every serie off; when all already are, they are all put back as to do. */
    fun checkAllSeries() = updateSeries { series ->
        val allDone = series.all { it.isCompleted }
        // For example, [done, done] becomes [to do, to do], while [done, to do] becomes [done,
        // done].
        series.map { it.copy(isCompleted = !allDone) }
    }

    private fun updateSeries(change: (List<WorkoutSeries>) -> List<WorkoutSeries>) {
        val updated = exercise.copy()
        // The lambda's result is copied into a new ArrayList before it is stored on the copy.
        updated.series = ArrayList(change(exercise.series))
        // A cancelled exercise stays cancelled; otherwise it follows its series.
        if (updated.state != StateExercise.CANCELED) {
            // all() is true for an empty list, so the isNotEmpty check keeps an exercise with no
            // series PENDING.
            updated.state = if (updated.series.isNotEmpty() && updated.series.all { it.isCompleted }) StateExercise.COMPLETED
            else StateExercise.PENDING
        }
        exercise = updated
        uiState.value = DetailExercisedWorkoutTemplateUiState(exercise = updated)
    }

    data class DetailExercisedWorkoutTemplateUiState(
        val loading: Boolean = false,
        val exercise: WorkoutExerciseItem? = null
    )

}
