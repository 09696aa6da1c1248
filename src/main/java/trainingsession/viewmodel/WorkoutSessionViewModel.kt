package trainingsession.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import repository.training.TrainingRepository

class WorkoutSessionViewModel(
    private val settingsRepository: SettingsRepository,
    private val trainingRepository: TrainingRepository
) : ViewModel() {

    private var routineSession: RoutineSession? = null
    private val exercisesLiveData: MutableLiveData<ArrayList<Exercise>> = MutableLiveData()
    private val pageNumberLiveData: SingleLiveEvent<Int?> = SingleLiveEvent()
    private val selectedExerciseLiveData: SingleLiveEvent<Exercise?> = SingleLiveEvent()
    private val replacedExerciseLiveData: SingleLiveEvent<Exercise?> = SingleLiveEvent()
    private val sessionExercises = ArrayList<Exercise>()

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
        private fun loadSessionExercises(viewModel: WorkoutSessionViewModel) {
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
