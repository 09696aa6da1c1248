/*
 * Rebuilds filterConfig when a workout type is toggled, then publishes a new UI state and re-emits
 * the tag map. Selecting appends the type. Deselecting filters the type out by id and, by its
 * ordinal, may clear the tags or objective routines. objectiveRoutine passes through unchanged in
 * every branch.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import com.zalnerix.common.entities.uimodel.workout.FiltersSelected
import com.zalnerix.common.entities.uimodel.workout.WorkoutType

internal fun FilterByViewModel.updateSelectedWorkoutType(
    isSelected: Boolean,
    workoutType: WorkoutType
) {
    // Deselection drops every entry with the same id, so duplicates all go; other ordinals only
    // remove the type, keeping the selected tags and objective routines.
    filterConfig = if (!isSelected) {
        val newList: MutableList<WorkoutType> = mutableListOf()
        newList.addAll(filterConfig.filterSelected.workoutType.filter { it.id != workoutType.id })

        // First two workout types reset their dependent selection when deselected
        when (workoutType.ordinal) {
            0 -> {
                // Ordinal 0 also empties selectedTagsMap, so the map emitted at the end matches
                // the empty tag list.
                selectedTagsMap.clear()
                FilterConfigData(
                    filterConfig.objectiveRoutine,
                    FiltersSelected(
                        newList,
                        emptyList(),
                        filterConfig.filterSelected.objectiveRoutineSelected
                    )
                )
            }
            // Ordinal 1 keeps the tags and selectedTagsMap but drops the selected objective
            // routines.
            1 -> {
                FilterConfigData(
                    filterConfig.objectiveRoutine,
                    FiltersSelected(
                        newList,
                        filterConfig.filterSelected.tagsSelected,
                        emptyList()
                    )
                )
            }
            else -> FilterConfigData(
                filterConfig.objectiveRoutine,
                FiltersSelected(
                    newList,
                    filterConfig.filterSelected.tagsSelected,
                    filterConfig.filterSelected.objectiveRoutineSelected
                )
            )
        }
    } else {
        FilterConfigData(
            filterConfig.objectiveRoutine,
            FiltersSelected(
                buildList {
                    addAll(filterConfig.filterSelected.workoutType)
                    // There is no duplicate check, so selecting a type already present adds a
                    // second entry; a later deselection removes both.
                    add(workoutType)
                },
                filterConfig.filterSelected.tagsSelected,
                filterConfig.filterSelected.objectiveRoutineSelected
            )
        )
    }

    // This is built after filterConfig is reassigned, so fitnessGoals carries the new selection.
    uiState.value = FilterByViewModel.FilterByUiState(
        data = tagList,
        fitnessGoals = filterConfig,
        isInitWithFilter = isInitWithFilter.get()
    )
    // Wraps the current selectedTagsMap, including the clear done for ordinal 0.
    tagEventsFlow.value = FilterByViewModel.UiEvent(selectedTagsMap)
}
