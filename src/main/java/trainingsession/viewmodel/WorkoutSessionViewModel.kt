package trainingsession.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import app.common.result.Resource
import com.zalnerix.common.entities.api.reward.RewardsAppSetting
import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.ValidateWorkout
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.training.trainingsession.fragment.ResponseWorkout
import com.zalnerix.training.trainingsession.fragment.SessionCompleted
import com.zalnerix.training.trainingsession.fragment.WorkoutDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.training.AddReplaceExerciseRepository
import repository.training.TrainingRepository

class WorkoutSessionViewModel(
    private val settingsRepository: SettingsRepository,
    internal val trainingRepository: TrainingRepository
) : ViewModel(), KoinComponent {

    internal var routineSession: RoutineSession? = null
    internal val exercisesLiveData: MutableLiveData<ArrayList<Exercise>> = MutableLiveData()
    internal val pageNumberLiveData: SingleLiveEvent<Int?> = SingleLiveEvent()
    internal val selectedExerciseLiveData: SingleLiveEvent<Exercise?> = SingleLiveEvent()
    private val replacedExerciseLiveData: SingleLiveEvent<Exercise?> = SingleLiveEvent()
    val sessionExercises = ArrayList<Exercise>()

    /** Loads the session to do; exercisesLiveData gets its exercises (empty on failure). */
    /** A session is active once one has been loaded. */
    fun isSessionActive() = routineSession != null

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

    // The routine screen (WorkoutFragment): the routine of one week and day, which the member may
    // change while it is still to do, and closes with a satisfaction rating.
    private val addReplaceExerciseRepository: AddReplaceExerciseRepository by inject()
    private var loadedWeek = 0
    private var loadedDay = 0
    val workout: MutableLiveData<Resource<WorkoutDomainModel>> = MutableLiveData()
    /** The answer to each change of the routine's exercises (delete, add, option). */
    val exercises: SingleLiveEvent<Resource<ResponseWorkout>> = SingleLiveEvent()
    val feedback: SingleLiveEvent<Resource<SessionCompleted>> = SingleLiveEvent()
    /** Succeeds, with the closed routine's "week/day", once the server accepted the routine as finished. */
    val finish: SingleLiveEvent<Resource<String>> = SingleLiveEvent()

    /** The member's rewards settings; the closing dialog tells the points a finished routine earns. */
    val rewardsSetting: RewardsAppSetting get() = settingsRepository.getRewardsSetting()

    /** Loads the routine of the given week and day; editable while its session is still to do. */
    fun getWorkout(numberWeek: Int, numberDay: Int) {
        loadedWeek = numberWeek
        loadedDay = numberDay
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { trainingRepository.getWorkoutSession(numberWeek, numberDay) }
            workout.value = when (result) {
                is Resource.Success -> {
                    routineSession = result.data
                    sessionExercises.clear()
                    loadSessionExercises(this@WorkoutSessionViewModel)
                    Resource.Success(
                        WorkoutDomainModel(
                            ArrayList(sessionExercises), isFirstSessionPending(),
                            settingsRepository.getRegionalConfiguration(), result.data.urlImageGoalBackground
                        )
                    )
                }
                is Resource.Failure -> Resource.Failure(error = result.error)
            }
        }
    }

    fun refresh() = getWorkout(loadedWeek, loadedDay)

    fun sendMemberWorkoutDelete(exercise: Exercise) = changeExercises {
        when (val result = trainingRepository.deleteExercise(exercise.numberWeek, DeleteExercise(exercise.idExerciseDetail))) {
            is Resource.Success -> Resource.Success(ResponseWorkout(result.data))
            is Resource.Failure -> Resource.Failure(error = result.error)
        }
    }

    /** Adds the chosen catalogue exercise to the main part of the routine. */
    fun sendMemberWorkoutAdd(exercise: Exercise) = changeExercises {
        val idWorkoutHeader = routineSession?.idWorkoutHeader ?: exercise.idWorkoutHeader
        val toAdd = arrayListOf(AddExercise(exercise.idExercise, idWorkoutHeader, loadedWeek, loadedDay))
        when (val result = addReplaceExerciseRepository.addExerciseActivityOrSportSession(idWorkoutHeader, toAdd)) {
            is Resource.Success -> Resource.Success(ResponseWorkout(null))
            is Resource.Failure -> Resource.Failure(error = result.error)
        }
    }

    /**
     * The member's answer to the exercise's options dialog (1 too difficult, 2 not understood,
     * 3 not suitable): the exercise is set aside (cancelled) for this routine. The server's cancel
     * takes no reason, so the option itself is not sent; nor are the program ids, which it does
     * not take either.
     */
    fun sendExerciseOption(idWorkoutHeader: Int, idExerciseDetail: Long, option: Int, routineIdWorkoutContainer: Int?, programId: Int?) =
        changeExercises {
            when (val result = trainingRepository.cancelWorkout(loadedWeek, loadedDay, idExerciseDetail)) {
                is Resource.Success -> Resource.Success(ResponseWorkout(null))
                is Resource.Failure -> Resource.Failure(error = result.error)
            }
        }

    private fun changeExercises(change: suspend () -> Resource<ResponseWorkout>) {
        viewModelScope.launch { exercises.value = withContext(Dispatchers.IO) { change() } }
    }

    /**
     * Closes the routine: every exercise neither done nor cancelled is validated with it. The
     * satisfaction (a Satisfaction id) comes back in the feedback; the server's validation takes no
     * rating, so it is not sent. A premium close earns the workout points when the member's rewards
     * program for workouts is on.
     */
    fun sendMemberWorkoutSatisfaction(isPremium: Boolean, satisfaction: Int) {
        viewModelScope.launch {
            val pending = sessionExercises.filter { !it.isCompleted && it.dateCancelation.isNullOrEmpty() }
                .mapTo(ArrayList()) { ValidateWorkout(it.idExerciseDetail, true) }
            val result = withContext(Dispatchers.IO) { trainingRepository.finishWorkout(loadedWeek, pending) }
            when (result) {
                is Resource.Success -> {
                    val rewarded = isPremium && rewardsSetting.isActiveWorkoutMemberProgram
                    feedback.value = Resource.Success(SessionCompleted(result.data, satisfaction, rewarded))
                    finish.value = if (result.data == 200) Resource.Success("$loadedWeek/$loadedDay")
                    else Resource.Failure(error = IllegalStateException("Routine not closed: ${result.data}"))
                }
                is Resource.Failure -> feedback.value = Resource.Failure(error = result.error)
            }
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
