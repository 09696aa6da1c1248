/*
 * Keeps the catalogue of activities, sports and exercises that can be added to or swapped into a
 * routine. It fetches that catalogue from AddReplaceExerciseRepository on the IO dispatcher,
 * narrows it by a sub-filter id and a search tag, writes the result into the shared
 * elementsToAddOrReplace, and emits it on elementsLiveData. Activities and sports are fetched once
 * and reused by every later filter call. Exercises are cached per filter id: a new filterId
 * fetches again, while a repeated one only filters again. A null emission on elementsLiveData
 * means the data is missing or its fetch failed, and replaceSuccess is written by
 * ReplaceElementLoader.
 */
package trainingsession.viewmodel

import androidx.compose.ui.platform.q2_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterList
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.training.AddReplaceExerciseRepository

class AddOrReplaceExerciseViewModel(
    val elementsToAddOrReplace: ElementsToAddOrReplace,
    val addOrReplaceExerciseRepository: AddReplaceExerciseRepository
) : ViewModel() {
    /**
     * Null until the first successful fetch, and it stays null after a failure, so the next
     * findActivitiesAndSports call requests it again.
     */
    var activitiesAndSports: GetActivitiesAndSportsCenter? = null
    var exercisesFilterList: ExercisesObjectiveFilterList? = null
    /**
     * Filter id of the list held in exercisesFilterList; the two are set together, and only on a
     * successful fetch.
     */
    var cachedFilterId: Int? = null
    val elementsLiveData: SingleLiveEvent<ElementsToAddOrReplace?> = SingleLiveEvent()
    /**
     * ReplaceElementLoader sets this to whether the replace request succeeded.
     */
    val replaceSuccess: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Only the first call, or a call after a failure, fetches. Later calls filter the kept copy at
     * once, so the emission may come synchronously or after the coroutine finishes.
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
     * A subFilterId of -1 replaces both activities and sports, 13 replaces only sports, and any
     * other id replaces only activities. A null or empty tag keeps a list whole; otherwise only
     * items whose name contains the tag are kept, ignoring case, with both name and tag first
     * passed through q2_2.n. Example: subFilterId 4 with tag "run" replaces only the activities
     * and leaves the sports list as it was.
     */
    private fun filterActivitiesAndSports(subFilterId: Int, subFilterTag: String?) {
        with(activitiesAndSports) {
            this?.let { center ->
                when {
                    subFilterId == -1 && !subFilterTag.isNullOrEmpty() -> {

                        elementsToAddOrReplace.replaceActivities(
                            ArrayList(center.activities.filter {
                                q2_2.n(it.name).contains(q2_2.n(subFilterTag), true)
                            })
                        )

                        elementsToAddOrReplace.replaceSports(
                            ArrayList(center.sports.filter {
                                q2_2.n(it.name).contains(q2_2.n(subFilterTag), true)
                            })
                        )
                    }
                    subFilterId == -1 && subFilterTag.isNullOrEmpty() -> {

                        elementsToAddOrReplace.replaceActivities(ArrayList(center.activities))
                        elementsToAddOrReplace.replaceSports(ArrayList(center.sports))

                    }
                    else -> {
                        // A list not replaced in this branch keeps whatever an earlier call put
                        // into elementsToAddOrReplace.
                        if (subFilterId == 13) {
                            elementsToAddOrReplace.replaceSports(ArrayList(
                                if (subFilterTag.isNullOrEmpty()) center.sports
                                else center.sports.filter { sport ->
                                    q2_2.n(sport.name).contains(q2_2.n(subFilterTag), true)
                                }))
                        }else {
                            elementsToAddOrReplace.replaceActivities(ArrayList(
                                if (subFilterTag.isNullOrEmpty()) center.activities
                                else center.activities.filter { activity ->
                                    q2_2.n(activity.name).contains(q2_2.n(subFilterTag), true)
                                }))
                        }
                    }
                }

                    // Every emission is the same shared elementsToAddOrReplace object, not a new
                    // one.
                    elementsLiveData.value = elementsToAddOrReplace
            } ?: run {
                elementsLiveData.value = null
            }
        }
    }

    /**
     * An idGroupMuscle other than -1 keeps only items of that muscle group. A non-empty tag keeps
     * items whose title or group-muscle name contains it, ignoring case. Example: idGroupMuscle 3
     * with tag "press" keeps group-3 items whose title or group name contains "press", while -1
     * with no tag passes the whole list.
     */
    private fun addFilteredExercises(idGroupMuscle: Int, subFilterTag: String?) {
        with(exercisesFilterList) {
            this?.let { list ->
                when {
                    idGroupMuscle != -1 && !subFilterTag.isNullOrEmpty() -> {
                        elementsToAddOrReplace.replaceExerciseList(
                            ArrayList(list.filter { exerciseObjectiveFilterItem ->
                                exerciseObjectiveFilterItem.idGroupMuscle == idGroupMuscle &&
                                        (q2_2.n(exerciseObjectiveFilterItem.title).contains(
                                            q2_2.n(subFilterTag),
                                            true
                                        ) ||
                                                q2_2.n(exerciseObjectiveFilterItem.groupMuscle)
                                                    .contains(q2_2.n(subFilterTag), true))
                            }))
                        elementsLiveData.value = elementsToAddOrReplace
                    }
                    idGroupMuscle == -1 && !subFilterTag.isNullOrEmpty() -> {
                        elementsToAddOrReplace.replaceExerciseList(
                            ArrayList(list.filter { exerciseObjectiveFilterItem ->
                                (q2_2.n(exerciseObjectiveFilterItem.title).contains(
                                    q2_2.n(subFilterTag),
                                    true
                                ) ||
                                        q2_2.n(exerciseObjectiveFilterItem.groupMuscle)
                                            .contains(q2_2.n(subFilterTag), true))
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
                        elementsToAddOrReplace.replaceExerciseList(list)
                        elementsLiveData.value = elementsToAddOrReplace
                    }
                }
            } ?: run {
                elementsLiveData.value = null
            }
        }
    }

    /**
     * A repeated filterId reuses the cached list with no request. After a failed fetch, the
     * previous list and id stay cached and observers get null.
     */
    fun findExercise(filterId: Int, idGroupMuscle: Int, subFilterTag: String?) {
        if (cachedFilterId != null && filterId == cachedFilterId) {
            addFilteredExercises(idGroupMuscle, subFilterTag)
        } else {
            viewModelScope.launch {
                val auxExercises =
                    withContext(Dispatchers.IO) {
                        addOrReplaceExerciseRepository.getExercisesWithObjectiveFilter(
                            filterId
                        )
                    }

                if (auxExercises is Resource.Success) {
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
