/*
 * Loads the exercise bank for one workout type and publishes it, narrowed by search text and
 * muscle groups, as a StateFlow. Both init and retry read the bank through the repository on the
 * IO dispatcher. If the bank is null or empty they call findNewExercise, then filterExercise(null)
 * to publish. filterExercise picks the type's list from exercisesBank by workoutType and filters
 * it against muscleGroupIds. Setting idTypeWorkout or selectedFilters only stores the value, so
 * the caller must call filterExercise afterwards to refresh the list.
 */
package workout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.api.workout.exercisesbank.ExercisesFilterBank
import com.zalnerix.common.entities.api.workout.exercisesbank.isEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.workout.ExercisesBankRepository

internal class AddOrReplaceExerciseViewModel(
    private var workoutType: Int,
    internal val exercisesBankRepository: ExercisesBankRepository
) : ViewModel() {
    /**
     * Each update replaces the whole state. loading stays true while the bank is present but
     * empty, and errorNotData is set only when filtering finds no bank at all.
     */
    data class AddOrReplaceExerciseState(
        val exerciseList: List<ExerciseBankItem> = listOf(),
        val loading: Boolean = false,
        val currentIdTypeWorkout: Int? = null,
        val errorNotData: Boolean = false
    )

    /**
     * Stays null until the load finishes; filterExercise reports errorNotData while it is null.
     */
    internal var exercisesBank: ExercisesFilterBank? = null
    internal val _state = MutableStateFlow(AddOrReplaceExerciseState())
    val state = _state.asStateFlow()

    private var exerciseList = listOf<ExerciseBankItem>()
    /**
     * An empty list means no muscle filter. selectedFilters hands out this same list, so changes
     * made through it take effect at the next filterExercise call.
     */
    private var muscleGroupIds = arrayListOf<Int>()

    /** The muscle groups (ids) the list is narrowed to; the filter dialog sets them. */
    var selectedFilters: ArrayList<Int>
        get() = muscleGroupIds
        set(value) { muscleGroupIds = value }

    /** The workout type whose bank list is shown (5 warm up, 6 isolation, 7 compound, 8 cardio). */
    var idTypeWorkout: Int
        get() = workoutType
        set(value) { workoutType = value }

    /** The muscle groups of the shown type's exercises (id to name, by name), for the filter dialog. */
    val muscleGroups: List<Pair<Int, String>>
        get() = exercisesBank?.let { bank ->
            when (workoutType) {
                // Unknown types yield no groups, and items without a groupMuscle are dropped.
                // Duplicate ids keep their first name, e.g. (3,"Legs"), (1,"Arms"), (3,"Legs")
                // gives [(1,"Arms"), (3,"Legs")].
                5 -> bank.listExercisesWarmup
                6 -> bank.listExercisesIsolation
                7 -> bank.listExercisesCompound
                8 -> bank.listExercisesCardio
                else -> listOf()
            }
        }.orEmpty().mapNotNull { item -> item.groupMuscle?.let { item.idGroupMuscle to it } }
            .distinctBy { it.first }.sortedBy { it.second }

    /** Loads the bank again after it could not be read (from the device, else the server) and filters anew. */
    fun retry() {
        viewModelScope.launch {
            // Building a fresh state clears any earlier list and error flag while the reload runs.
            _state.value = AddOrReplaceExerciseState(loading = true, currentIdTypeWorkout = workoutType)
            exercisesBank = withContext(Dispatchers.IO) {
                exercisesBankRepository.filterExercisesByType(exercisesBankRepository.exercisesBankManager.get(listOf()))
            }
            // The "!= false" test treats a null bank the same as an empty one.
            if (exercisesBank?.isEmpty() != false) findNewExercise()
            // A null text drops any earlier search, but the selected muscle groups still apply.
            filterExercise(null)
        }
    }

    init {
        viewModelScope.launch {
            _state.value = AddOrReplaceExerciseState(
                loading = true,
                currentIdTypeWorkout = workoutType
            )
            exercisesBank = withContext(Dispatchers.IO) {
                val exercises = exercisesBankRepository.exercisesBankManager.get(listOf())
                exercisesBankRepository.filterExercisesByType(exercises)
            }
            // Nothing kept on the device yet: the bank is fetched from the server first.
            if (exercisesBank?.isEmpty() != false) findNewExercise()
            filterExercise(null)
            // Separate coroutine: if the published list is empty at its first check, it waits 20
            // ms, filters once more and ends.
            viewModelScope.launch {
                repeat(1000) {
                    if (_state.value.exerciseList.isEmpty()) {
                        delay(20)
                        filterExercise(null)
                        return@launch
                    }
                }
            }
        }
    }

    /**
     * Null and empty text count as no text. With text, an exercise matches when its title or group
     * name contains the text, compared case-insensitively after normalize(). For example, text
     * "ch" with groups [2] keeps only group-2 exercises whose title or group name contains "ch".
     */
    fun filterExercise(filterText: String?) {
        viewModelScope.launch {
            exercisesBank?.let { bank ->
                val exercises: List<ExerciseBankItem> = when (workoutType) {
                    5 -> bank.listExercisesWarmup
                    6 -> bank.listExercisesIsolation
                    7 -> bank.listExercisesCompound
                    8 -> bank.listExercisesCardio
                    else -> listOf()
                }
                // The filtering runs on the Default dispatcher, and the result is stored back in
                // exerciseList once that finishes.
                exerciseList = withContext(Dispatchers.Default) {
                    if (!filterText.isNullOrEmpty() && muscleGroupIds.isNotEmpty())
                        exercises.filter { exercise ->
                            exercise.idGroupMuscle in muscleGroupIds && (
                                    exercise.title.normalize()
                                        .contains(filterText.normalize(), true)
                                            || (exercise.groupMuscle?.normalize()
                                        ?.contains(filterText.normalize(), true) ?: false))
                        }
                    else if (!filterText.isNullOrEmpty())
                        exercises.filter {
                            it.title.normalize()
                                .contains(filterText.normalize(), true)
                                    || (it.groupMuscle?.normalize()
                                ?.contains(filterText.normalize(), true) ?: false)
                        }
                    else if (muscleGroupIds.isNotEmpty())
                        exercises.filter {
                            it.idGroupMuscle in muscleGroupIds
                        }
                    else {
                        exercises
                    }
                }
                // currentIdTypeWorkout records which type this list was built for.
                _state.value = AddOrReplaceExerciseState(
                    exerciseList = exerciseList,
                    loading = exercisesBank?.isEmpty() ?: false,
                    currentIdTypeWorkout = workoutType
                )
            } ?: run {
                // With no bank the list is emptied and currentIdTypeWorkout falls back to null.
                _state.value = AddOrReplaceExerciseState(
                    errorNotData = true
                )
            }
        }
    }
}
