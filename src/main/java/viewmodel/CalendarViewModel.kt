package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import kotlinx.coroutines.launch
import repository.training.TrainingRepository
import state.EffState
import state.ErrorEffect

/** The exercises of one session opened from the calendar: validating, deleting and changing them on the server. */
class CalendarViewModel(
    private val settingsRepository: SettingsRepository,
    private val trainingRepository: TrainingRepository
) : ViewModel() {

    /** The session last returned by the server. */
    data class State(val session: RoutineSession? = null)

    sealed class Event {
        data class NavigateAddOrReplaceActivity(val addOrReplaceBasicData: AddOrReplaceBasicData) : Event()
        data class NestedScroll(val idExercise: Long, val position: Int, val status: Boolean) : Event()
        object DataChanged : Event()
        object ExerciseCleared : Event()
        data class Message(val message: String) : Event()
    }

    val regionalConfig = lazy { settingsRepository.getRegionalConfiguration() }
    val state = MutableLiveData<EffState<State>>()
    val event = SingleLiveEvent<Event>()
    private var lastSession: RoutineSession? = null

    /** Asks the server again for the member's sessions; the list shows what the exercises hold now. */
    fun refreshSession(numberSession: Int) {
        request({ trainingRepository.getSessionsTraining() }) { event.value = Event.DataChanged }
    }

    fun saveExercise(exercise: Exercise) {
        request({ trainingRepository.validateExercise(exercise) }) {
            exercise.isCompleted = true
            event.value = Event.DataChanged
        }
    }

    /** Deletes the exercise from its session; a session left without exercises asks for a new one. */
    fun updateExercise(exercise: Exercise) {
        request({ trainingRepository.deleteExercise(exercise.numberWeek, DeleteExercise(exercise.idExerciseDetail)) }) { session ->
            val left = session.sessions.firstOrNull()
            event.value = if (left == null || left.warmUpPart.size + left.mainPart.size + left.calmDownPart.size == 0)
                Event.ExerciseCleared else Event.DataChanged
        }
    }

    /** Cancels the exercise (the reason picked, 1 to 3, has no field on the server), then opens the screen that replaces it. */
    fun changeExercise(idWorkoutHeader: Int, reason: Int, numberWeek: Int, numberDay: Int, exercise: Exercise) {
        request({ trainingRepository.cancelWorkout(numberWeek, numberDay, exercise.idExerciseDetail) }) {
            event.value = Event.NavigateAddOrReplaceActivity(
                AddOrReplaceBasicData(idWorkoutHeader, 1, numberDay, numberWeek, exercise)
            )
        }
    }

    private fun <T : Any> request(call: suspend () -> Resource<T>, onSuccess: (T) -> Unit) {
        state.value = EffState.Loading
        viewModelScope.launch {
            when (val result = call()) {
                is Resource.Success -> {
                    // Requests that answer with the session keep it in the state.
                    (result.data as? RoutineSession)?.let { lastSession = it }
                    state.value = EffState.Idle(State(lastSession))
                    onSuccess(result.data)
                }
                is Resource.Failure -> state.value = EffState.Exit(ErrorEffect(result.error?.message.orEmpty()))
            }
        }
    }
}
