/*
 * Holds the tag list and the chosen tags for a workout filter screen, and publishes them as state
 * flows. requestTags starts RequestTagsJob, which calls loadTags. loadTags waits, fetches tags on
 * IO, and puts an all-tags entry first. It then seeds selectedTagsMap from the tags already chosen
 * in filterConfig and calls applyFilters. applyFilters turns the selection into a new filterConfig
 * and emits both uiState and tagEventsFlow. Tags that fail to load leave tagList unchanged, but
 * the selection and state are still published.
 */
package workout.viewmodel

import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.api.workout.tags.TagList
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import com.zalnerix.common.entities.uimodel.workout.FiltersSelected
import com.zalnerix.common.entities.uimodel.workout.WorkoutType
import app.common.result.Resource.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.workout.WorkoutV2Repository
import java.util.concurrent.atomic.AtomicBoolean

class FilterByViewModel(
    internal val workoutRepository: WorkoutV2Repository
) : ViewModel() {

    /**
     * Mutable source for the UI; the screen reads it through the read-only uiStateFlow below.
     */
    val uiState = MutableStateFlow(FilterByUiState())
    val uiStateFlow = uiState.asStateFlow()
    val tagEventsFlow = MutableStateFlow(UiEvent())
    val tagEvents = tagEventsFlow.asStateFlow()
    internal val tagList = TagList()
    internal val selectedTagsMap = mutableStateMapOf<String, TagItem>()
    internal var filterConfig = FilterConfigData()
    /**
     * Set by loadTags: true when filterConfig already had chosen tags, false otherwise.
     */
    internal val isInitWithFilter = AtomicBoolean(false)

    init {
        // No code has set isInitWithFilter yet, so this first loading state carries false.
        viewModelScope.launch {
            uiState.value = FilterByUiState(
                loading = true,
                isInitWithFilter = isInitWithFilter.get()
            )
        }
    }

    /**
     * filterConfig is rebuilt only when some tag is selected. With an empty map the previous
     * config is kept, but state and event are still emitted.
     */
    internal fun applyFilters() {
        if (selectedTagsMap.isNotEmpty()) {
            val objectives = filterConfig.objectiveRoutine
            val typesApi = ArrayList<WorkoutType>().apply {
                addAll(filterConfig.filterSelected.workoutType)
                // WORKOUT is always in the type list without being doubled: [WORKOUT] stays as it
                // is, while a list without it gets WORKOUT added at the end.
                if (
                    filterConfig.filterSelected.workoutType
                        .none { it == WorkoutType.WORKOUT }
                ) {
                    add(WorkoutType.WORKOUT)
                }
            }.toList()
            // The values are copied into a new list, so later changes to the map do not change the
            // FiltersSelected built here.
            val selectedTags = ArrayList<TagItem>(selectedTagsMap.size).apply {
                addAll(selectedTagsMap.values)
            }
            val filterSelected = FiltersSelected(
                workoutType = typesApi,
                tagsSelected = selectedTags,
                objectiveRoutineSelected = filterConfig.filterSelected.objectiveRoutineSelected
            )
            filterConfig = FilterConfigData(objectives, filterSelected)
        }
        // loading is left at its default of false, which ends the loading state set in init.
        uiState.value = FilterByUiState(
            data = tagList,
            fitnessGoals = filterConfig,
            isInitWithFilter = isInitWithFilter.get()
        )
        tagEventsFlow.value = UiEvent(selectedTagsMap)
    }

    data class UiEvent(
        val selectedTags: Map<String, TagItem> = mutableStateMapOf()
    )

    data class FilterByUiState(
        val loading: Boolean = false,
        val data: TagList = TagList(),
        val fitnessGoals: FilterConfigData? = null,
        val selectedTags: Map<String, TagItem> = mutableStateMapOf(),
        val isInitWithFilter: Boolean = false
    )

    /** The tags to filter by, with [allTagsLabel] as the first choice that stands for all of them. */
    fun requestTags(allTagsLabel: String) {
        viewModelScope.launch { RequestTagsJob(this@FilterByViewModel, allTagsLabel).run() }
    }

    suspend fun loadTags(defaultTagFilter: String) {
        // Waits 300 ms before the repository call.
        delay(300)
        when (val result = withContext(Dispatchers.IO) { workoutRepository.getTagsList() }) {
            is Success -> {
                // Index 0 holds the all-tags entry with id "-1"; the fetched tags follow it in
                // repository order.
                tagList.add(0, TagItem(id = "-1", name = defaultTagFilter))
                tagList.addAll(result.data)
            }

            else -> Unit
        }
        val updatedTags = filterConfig.filterSelected.tagsSelected
        viewModelScope.launch {
            if (updatedTags.isNotEmpty()) {
                // The map is emptied first, so it holds exactly the tags in updatedTags; if two
                // tags share an id, the later one wins.
                if (selectedTagsMap.isNotEmpty()) {
                    selectedTagsMap.clear()
                }
                updatedTags.forEach { tagItem ->
                    selectedTagsMap[tagItem.id] = tagItem
                }
                isInitWithFilter.set(true)
            } else {
                // With no tags chosen earlier, the selection is reset and the screen opens without
                // a filter.
                selectedTagsMap.clear()
                isInitWithFilter.set(false)
            }
            applyFilters()
        }
    }

}
