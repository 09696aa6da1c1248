/*
 * Loads the user's self-assigned workouts and routines into one master SelfAssignedListData and
 * publishes filtered views of it through a state flow. The init block launches initUiData in
 * viewModelScope. fetchWorkouts runs the two repository requests at the same time, merges whatever
 * succeeded into workoutsData and emits it. filterWorkouts builds a new result from workoutsData
 * in three stages: filters first, then the text query, then favorites. It does the list work on
 * Dispatchers.Default and emits the result as a fresh UiState.
 */
package workout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.workout.FiltersSelected
import com.zalnerix.common.entities.uimodel.workout.FitnessObjective
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListData
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedRoutine
import com.zalnerix.common.entities.uimodel.workout.WorkoutType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.workout.WorkoutV2Repository as WorkoutRepository

class SelfAssignedWorkoutsViewModel(
    internal val workoutRepository: WorkoutRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    data class SelfAssignedWorkoutsUiState(
        val loading: Boolean = false,
        val data: SelfAssignedListData = SelfAssignedListData(),
        val isFiltered: Boolean = false
    )

    /**
     * Written only inside this class, and internally; the UI observes the read-only uiStateFlow
     * below.
     */
    internal val uiState = MutableStateFlow(SelfAssignedWorkoutsUiState())
    val uiStateFlow = uiState.asStateFlow()
    /**
     * Master copy that every filter pass starts from. fetchWorkouts appends to it with addAll and
     * putAll rather than replacing it, so each successful fetch adds to what is already there.
     */
    internal var workoutsData = SelfAssignedListData()

    var hasLoaded: Boolean = false
    var searchQuery: String = ""
    var filtersSelected: FiltersSelected = FiltersSelected()

    init {
        viewModelScope.launch { initUiData(viewModelScope) }
    }


    /**
     * Both async calls start before either await, so the two requests overlap. If one result is
     * not Resource.Success, that part of workoutsData is left as it was. The state is still
     * emitted with loading false.
     */
    internal suspend fun fetchWorkouts(viewModelScope: CoroutineScope) {
        val workoutsCoroutine = viewModelScope.async {
            workoutRepository.getSelfAssignedWorkoutList()
        }
        val routinesCoroutine = viewModelScope.async {
            workoutRepository.getSelfAssignedRoutineList()
        }

        val workoutsResult = workoutsCoroutine.await()
        val routinesResult = routinesCoroutine.await()

        if (workoutsResult is Resource.Success) {
            this@SelfAssignedWorkoutsViewModel.workoutsData.workouts.addAll(workoutsResult.data.workouts)
            this@SelfAssignedWorkoutsViewModel.workoutsData.myWorkouts.addAll(workoutsResult.data.myWorkouts)
        }

        if (routinesResult is Resource.Success) {
            // putAll replaces the list of any objective key that is already present instead of
            // merging the two lists.
            this@SelfAssignedWorkoutsViewModel.workoutsData.routines.putAll(routinesResult.data.routines)
        }
        // The emitted state holds the workoutsData instance itself, not a copy.
        uiState.value = SelfAssignedWorkoutsUiState(data = workoutsData)
    }

    fun filterWorkouts(
        filters: FiltersSelected,
        queryFilter: String,
        favoritesOnly: Boolean
    ) {
        viewModelScope.launch {
            // With no filters, the master object is reused as is. The later query and favorites
            // stages build new objects, so they never change it.
            var filterResult: SelfAssignedListData = if (filters.isEmpty()) {
                workoutsData
            } else {
                SelfAssignedListData().apply {
                    // Tag and type filters don't apply to myWorkouts, so they are always copied
                    // over whole.
                    myWorkouts.addAll(workoutsData.myWorkouts)

                    workouts.addAll(withContext(Dispatchers.Default) {
                        // A tag selection takes precedence: when tags are chosen, workoutType is
                        // ignored for workouts.
                        if (filters.tagsSelected.isNotEmpty()) {
                            val anyTag = filters.tagsSelected.firstOrNull()
                            // A tag with id "-1" selects every workout that has any tag
                            if (anyTag?.id == "-1") {
                                workoutsData.workouts.filter { it.tags.isNotEmpty() }
                            } else {
                                // Tags are matched by name, and a workout is kept if any one of
                                // its tags matches. With selected names [Legs, Core], a workout
                                // tagged [Core, Cardio] is kept and one tagged [Arms] is not.
                                val tags = filters.tagsSelected.map { apiTag -> apiTag.name }
                                workoutsData.workouts.filter { workout ->
                                    workout.tags.any { workoutTag ->
                                        tags.contains(workoutTag)
                                    }
                                }
                            }
                        } else {
                            if (filters.workoutType.contains(WorkoutType.WORKOUT)) {
                                workoutsData.workouts
                            } else {
                                emptyList()
                            }
                        }
                    })

                    routines.putAll(withContext(Dispatchers.Default) {
                        // An objective selection overrides the ROUTINES type. For example,
                        // selected ids [a] keep only the map entries whose objective id is a,
                        // together with their whole routine lists.
                        if (filters.objectiveRoutineSelected.isNotEmpty()) {
                            val currentObjectives = mutableMapOf<FitnessObjective, ArrayList<SelfAssignedRoutine>>()
                            workoutsData.routines.entries.forEach { workoutObjective ->
                                if (filters.objectiveRoutineSelected.contains(workoutObjective.key.id)) {
                                    currentObjectives[workoutObjective.key] = workoutObjective.value
                                }
                            }

                            currentObjectives
                        } else {
                            if (filters.workoutType.contains(WorkoutType.ROUTINES)) {
                                workoutsData.routines
                            } else {
                                emptyMap()
                            }
                        }
                    })
                }
            }

            // Matching is a case-insensitive substring test on names, so "push" matches "Push
            // Day". Objective groups with no matching routine are left out rather than kept empty.
            if (queryFilter.isNotBlank()) {
                filterResult = withContext(Dispatchers.Default) {
                    val myWorkouts = ArrayList(filterResult.myWorkouts.filter { it.name.contains(queryFilter, true) })
                    val workouts = ArrayList(filterResult.workouts.filter { it.name.contains(queryFilter, true) })
                    val routines = HashMap<FitnessObjective, ArrayList<SelfAssignedRoutine>>()
                    filterResult.routines.keys.forEach { routineObjective ->
                        val routinesFilter = filterResult.routines[routineObjective]?.filter { it.name.contains(queryFilter, true) }
                        if (!routinesFilter.isNullOrEmpty()) {
                            routines[routineObjective] = ArrayList(routinesFilter)
                        }
                    }

                    SelfAssignedListData(
                        myWorkouts = myWorkouts,
                        workouts = workouts,
                        routines = routines
                    )
                }
            }

            // The routines argument isn't passed here, so the result holds whatever
            // SelfAssignedListData gives routines by default, not the routines from the earlier
            // stages.
            if (favoritesOnly) {
                filterResult = withContext(Dispatchers.Default) {
                    val myWorkouts = ArrayList(filterResult.myWorkouts.filter { it.isFavorite })
                    val workouts = ArrayList(filterResult.workouts.filter { it.isFavorite })

                    SelfAssignedListData(
                        myWorkouts = myWorkouts,
                        workouts = workouts
                    )
                }
            }
            // isFiltered reflects only the filters argument, so a text query or favoritesOnly
            // alone still emits isFiltered false.
            uiState.value = SelfAssignedWorkoutsUiState(data = filterResult, isFiltered = !filters.isEmpty())
        }
    }


}
