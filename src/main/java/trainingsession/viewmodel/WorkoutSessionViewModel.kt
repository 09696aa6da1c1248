package trainingsession.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import kotlinx.coroutines.launch
import repository.training.TrainingRepository

class WorkoutSessionViewModel(
    private val settingsRepository: SettingsRepository,
    internal val trainingRepository: TrainingRepository
) : ViewModel() {

    internal var routineSession: RoutineSession? = null
    internal val exercisesLiveData: MutableLiveData<ArrayList<Exercise>> = MutableLiveData()
    internal val pageNumberLiveData: SingleLiveEvent<Int?> = SingleLiveEvent()
    internal val selectedExerciseLiveData: SingleLiveEvent<Exercise?> = SingleLiveEvent()
    private val replacedExerciseLiveData: SingleLiveEvent<Exercise?> = SingleLiveEvent()
    val sessionExercises = ArrayList<Exercise>()

    /** Loads the session to do; exercisesLiveData gets its exercises (empty on failure). */
    fun loadSession(sessionId: Int, weekNumber: Int) {
        viewModelScope.launch { LoadSessionWorkoutCoroutine(this@WorkoutSessionViewModel, sessionId, weekNumber)() }
    }

    /** Validates the session; pageNumberLiveData gets the server's status code, or -1. */
    fun finishWorkout(validateCompleted: Boolean, sessionId: Int) {
        viewModelScope.launch { FinishWorkoutCoroutine(this@WorkoutSessionViewModel, validateCompleted, sessionId)() }
    }

    /** Cancels an exercise's validation and reloads the session; selectedExerciseLiveData gets it back. */
    fun cancelExercise(sessionId: Int, exerciseDetailId: Long, weekIndex: Int, workoutHeaderId: Int, dayIndex: Int) {
        viewModelScope.launch {
            PlaceSelectionCallback(this@WorkoutSessionViewModel, sessionId, exerciseDetailId, weekIndex, workoutHeaderId, dayIndex)()
        }
    }

    /**
     * True only when the first session exists and its state is 0.
     */
    fun isFirstSessionPending() : Boolean{
        if(!routineSession?.sessions.isNullOrEmpty()){
            return (routineSession?.sessions?.get(0)?.sessionState == 0)
        }
        return false
    }

    companion object {
        /**
         * Flattens the first session into one list ordered warm up, main part, then calm down,
         * with circuit exercises moved to the front of each part. It appends, so calling it again
         * would add every exercise twice.
         */
        internal fun loadSessionExercises(viewModel: WorkoutSessionViewModel) {
            if (viewModel.routineSession == null || viewModel.routineSession!!.sessions.isEmpty()) return
            val session = viewModel.routineSession!!.sessions[0]
            // This reorders the session's own part lists in place before they are copied.
            session.warmUpPart.moveCircuitsToFront()
            viewModel.sessionExercises.addAll(session.warmUpPart)

            session.mainPart.moveCircuitsToFront()
            viewModel.sessionExercises.addAll(session.mainPart)

            session.calmDownPart.moveCircuitsToFront()
            viewModel.sessionExercises.addAll(session.calmDownPart)
        }

        // Moves the circuit exercises, sorted, to the start of the list.
        private fun ArrayList<Exercise>.moveCircuitsToFront() {
            // This copy is never read; the reordering is done on the receiver itself.
            val reorderedList = ArrayList<Exercise>()
            reorderedList.addAll(this)
            this.filter { it.isCircuit }.run {
                if (this.isNotEmpty()) {
                    // For example, [a, c2, b, c1] where c1 sorts before c2 becomes [c1, c2, a, b],
                    // and the non circuit exercises keep their relative order.
                    this.sortedWith(ExerciseOrderComparator()).also { orderedList ->
                        this@moveCircuitsToFront.removeAll(orderedList)
                        this@moveCircuitsToFront.addAll(0, orderedList)
                    }
                }
            }
        }
    }
}
