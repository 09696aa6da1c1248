/*
 * Backs the screen that adds exercises, activities and sports to a workout session day, or
 * replaces one exercise with another. Catalogue data is fetched from AddReplaceExerciseRepository
 * on the IO dispatcher and kept in the activitiesAndSports and exercisesFilterList fields. It is
 * then filtered by muscle group, sub filter or search tag into the shared elementsToAddOrReplace,
 * which elementsLiveData republishes; null on elementsLiveData means the data could not be loaded.
 * Writes also go through the repository, with outcomes on replaceSuccess or exerciseSavedLiveData,
 * and the helper classes in this package read this view model's repository and LiveData fields
 * directly.
 */
package trainingsession.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.support.SingleLiveEvent
import app.training.normalizeForSearch
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterList
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.training.AddReplaceExerciseRepository

class AddOrReplaceExerciseViewModel(
    val elementsToAddOrReplace: ElementsToAddOrReplace,
    val addOrReplaceExerciseRepository: AddReplaceExerciseRepository
) : ViewModel() {
    /**
     * Stays null until a fetch succeeds and is then reused by every later filter, so a failed
     * fetch is retried on the next findActivitiesAndSports call.
     */
    var activitiesAndSports: GetActivitiesAndSportsCenter? = null
    /**
     * Exercise list for the filter id held in cachedFilterId; the two are set together, and only
     * after a successful fetch.
     */
    var exercisesFilterList: ExercisesObjectiveFilterList? = null
    /**
     * Null until the first successful exercise fetch, so the first findExercise call always goes
     * to the repository.
     */
    var cachedFilterId: Int? = null
    /**
     * Each findExercise call cancels this job first, so a slower fetch for an earlier filter
     * cannot post over a newer result.
     */
    private var exercisesJob: Job? = null
    val elementsLiveData: SingleLiveEvent<ElementsToAddOrReplace?> = SingleLiveEvent()
    val replaceSuccess: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Written by AddExerciseCoroutine: true only when the repository returned Resource.Success.
     */
    val exerciseSavedLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /** Replaces [exercise] in its session with the first selected element of the current kind. */
    fun replaceExercise(exercise: Exercise) {
        viewModelScope.launch { ReplaceElementLoader(this@AddOrReplaceExerciseViewModel, exercise).load() }
    }

    /** Adds one exercise detail to the session [sessionId]; exerciseSavedLiveData tells whether it was saved. */
    fun addExercise(sessionId: Int, exerciseDetailId: Int, weekNumber: Int, dayNumber: Int) {
        viewModelScope.launch { AddExerciseCoroutine(this@AddOrReplaceExerciseViewModel, sessionId, exerciseDetailId, weekNumber, dayNumber)() }
    }

    /**
     * Adds every selected exercise, activity and sport to the session day of [basicData];
     * replaceSuccess tells whether the server took them.
     */
    fun addToList(selected: ElementsSelectedToAddOrReplace, basicData: AddOrReplaceBasicData) {
        // Ids are joined in the order exercises, activities, sports, and duplicates are kept; e.g.
        // exercises [3], activities [8] and no sports give [3, 8].
        val ids = selected.exercisesSelected.map { it.id } + selected.activitiesSelected.map { it.id } +
            selected.sportsSelected.map { it.id }
        // Built before launch, so the request holds the selection as it was at call time; every
        // item shares the header, week and day of basicData.
        val toAdd = ArrayList(ids.map { AddExercise(it, basicData.idWorkoutHeader, basicData.numberWeek, basicData.numberDay) })
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                addOrReplaceExerciseRepository.addExerciseActivityOrSportSession(basicData.idWorkoutHeader, toAdd)
            }
            // Any result other than Resource.Success is posted as false.
            replaceSuccess.value = result is Resource.Success
        }
    }

    /** The exercise the detail screen replaces; null while it adds. */
    val exerciseLiveData: MutableLiveData<Exercise?> = MutableLiveData()

    /**
     * From one exercise's detail: makes [item] the only selection, then replaces basicData's
     * exercise with it, or adds it to basicData's session day; replaceSuccess gets the outcome.
     */
    fun addOrReplace(item: ExercisesObjectiveFilterItem, basicData: AddOrReplaceBasicData) {
        // Published before the branch, so observers know whether this call replaces (non-null) or
        // adds (null).
        exerciseLiveData.value = basicData.exercise
        val selection = ElementsSelectedToAddOrReplace(exercisesSelected = arrayListOf(item))
        // Overwrites any earlier selection, so the shared selection holds only item when the
        // replace or add starts.
        elementsToAddOrReplace.elementsSelectedToAddOrReplace = selection
        val replaced = basicData.exercise
        if (replaced != null) {
            // idTypeWorkout values 5, 6 and 7 are kept as the filter type, and anything else, e.g.
            // 2 or 9, becomes 5; the type is set before replaceExercise is launched.
            elementsToAddOrReplace.filterExerciseControl.filterType =
                if (replaced.idTypeWorkout in 5..7) replaced.idTypeWorkout else 5
            replaceExercise(replaced)
        } else {
            addToList(selection, basicData)
        }
    }

    /**
     * Fetches the activities-and-sports catalogue only while none is cached; once it is cached,
     * the filter runs synchronously without a fetch. A Resource.Failure posts null, and a result
     * that is neither Success nor Failure posts nothing.
     */
    fun findActivitiesAndSports(subFilterId: Int, subFilterTag: String?) {
        if (activitiesAndSports == null) {
            viewModelScope.launch {
                val auxActivitiesAndSports =
                    withContext(Dispatchers.IO) {
                        addOrReplaceExerciseRepository.getActivitiesAndSports()
                    }

                if (auxActivitiesAndSports is Resource.Success) {
                    activitiesAndSports = auxActivitiesAndSports.data
                    filterActivitiesAndSports(subFilterId, subFilterTag)
                }
                else if (auxActivitiesAndSports is Resource.Failure) {
                    elementsLiveData.value = null
                }
            }
        }else {
            filterActivitiesAndSports(subFilterId, subFilterTag)
        }
    }

    /**
     * Refills elementsToAddOrReplace from the cached catalogue and posts it. With subFilterId -1
     * both lists are replaced, with 13 only sports, and with any other id only activities, so the
     * other list keeps whatever an earlier call set. E.g. subFilterId 4 with tag "run" replaces
     * activities with those whose normalized name contains "run" and leaves sports untouched.
     */
    private fun filterActivitiesAndSports(subFilterId: Int, subFilterTag: String?) {
        with(activitiesAndSports) {
            this?.let { center ->
                when {
                    // With no sub filter (-1), a search tag narrows both activities and sports,
                    // comparing the normalizeForSearch forms of the name and the tag without regard to case.
                    subFilterId == -1 && !subFilterTag.isNullOrEmpty() -> {

                        elementsToAddOrReplace.replaceActivities(
                            ArrayList(center.activities.filter {
                                normalizeForSearch(it.name).contains(normalizeForSearch(subFilterTag), true)
                            })
                        )

                        elementsToAddOrReplace.replaceSports(
                            ArrayList(center.sports.filter {
                                normalizeForSearch(it.name).contains(normalizeForSearch(subFilterTag), true)
                            })
                        )
                    }
                    subFilterId == -1 && subFilterTag.isNullOrEmpty() -> {

                        elementsToAddOrReplace.replaceActivities(ArrayList(center.activities))
                        elementsToAddOrReplace.replaceSports(ArrayList(center.sports))

                    }
                    else -> {
                        if (subFilterId == 13) {
                            elementsToAddOrReplace.replaceSports(ArrayList(
                                if (subFilterTag.isNullOrEmpty()) center.sports
                                else center.sports.filter { sport ->
                                    normalizeForSearch(sport.name).contains(normalizeForSearch(subFilterTag), true)
                                }))
                        }else {
                            elementsToAddOrReplace.replaceActivities(ArrayList(
                                if (subFilterTag.isNullOrEmpty()) center.activities
                                else center.activities.filter { activity ->
                                    normalizeForSearch(activity.name).contains(normalizeForSearch(subFilterTag), true)
                                }))
                        }
                    }
                }

                    elementsLiveData.value = elementsToAddOrReplace
            } ?: run {
                // Posts null when no catalogue is cached.
                elementsLiveData.value = null
            }
        }
    }

    /**
     * Filters the cached exercise list and posts the shared elements. idGroupMuscle -1 means any
     * group, and a tag matches when its normalizeForSearch form is contained, ignoring case, in
     * the normalized title or groupMuscle. E.g. group 2 with tag "press" keeps only group-2 items
     * whose title or group name contains "press".
     */
    private fun addFilteredExercises(idGroupMuscle: Int, subFilterTag: String?) {
        with(exercisesFilterList) {
            this?.let { list ->
                when {
                    idGroupMuscle != -1 && !subFilterTag.isNullOrEmpty() -> {
                        elementsToAddOrReplace.replaceExerciseList(
                            ArrayList(list.filter { exerciseObjectiveFilterItem ->
                                exerciseObjectiveFilterItem.idGroupMuscle == idGroupMuscle &&
                                        (normalizeForSearch(exerciseObjectiveFilterItem.title).contains(
                                            normalizeForSearch(subFilterTag),
                                            true
                                        ) ||
                                                normalizeForSearch(exerciseObjectiveFilterItem.groupMuscle)
                                                    .contains(normalizeForSearch(subFilterTag), true))
                            }))
                        elementsLiveData.value = elementsToAddOrReplace
                    }
                    idGroupMuscle == -1 && !subFilterTag.isNullOrEmpty() -> {
                        elementsToAddOrReplace.replaceExerciseList(
                            ArrayList(list.filter { exerciseObjectiveFilterItem ->
                                (normalizeForSearch(exerciseObjectiveFilterItem.title).contains(
                                    normalizeForSearch(subFilterTag),
                                    true
                                ) ||
                                        normalizeForSearch(exerciseObjectiveFilterItem.groupMuscle)
                                            .contains(normalizeForSearch(subFilterTag), true))
                            }))
                        elementsLiveData.value = elementsToAddOrReplace
                    }
                    idGroupMuscle != -1 && subFilterTag.isNullOrEmpty() -> {
                        elementsToAddOrReplace.replaceExerciseList(
                            ArrayList(list.filter { exerciseObjectiveFilterItem ->
                                exerciseObjectiveFilterItem.idGroupMuscle == idGroupMuscle
                            })
                        )
                        elementsLiveData.value = elementsToAddOrReplace
                    }
                    else -> {
                        // No group and no tag: the cached list is passed on without the ArrayList
                        // copy that the other branches make.
                        elementsToAddOrReplace.replaceExerciseList(list)
                        elementsLiveData.value = elementsToAddOrReplace
                    }
                }
            } ?: run {
                // Posts null when no exercise list is cached.
                elementsLiveData.value = null
            }
        }
    }

    /**
     * Fetches only when filterId differs from cachedFilterId; otherwise it filters the cached list
     * synchronously. On a failed fetch it posts null and keeps the older list and id.
     */
    fun findExercise(filterId: Int, idGroupMuscle: Int, subFilterTag: String?) {
        // Cancelled even on the cached path, so an outstanding fetch for another filter cannot
        // post after this result.
        exercisesJob?.cancel()
        if (cachedFilterId != null && filterId == cachedFilterId) {
            addFilteredExercises(idGroupMuscle, subFilterTag)
        } else {
            exercisesJob = viewModelScope.launch {
                val auxExercises =
                    withContext(Dispatchers.IO) {
                        addOrReplaceExerciseRepository.getExercisesWithObjectiveFilter(
                            filterId
                        )
                    }

                if (auxExercises is Resource.Success) {
                    // The id and the list are updated together, so the cache check above never
                    // pairs one filter's id with another filter's list.
                    cachedFilterId = filterId
                    exercisesFilterList = auxExercises.data
                    addFilteredExercises(idGroupMuscle, subFilterTag)
                } else {
                    elementsLiveData.value = null
                }
            }
        }
    }

}
