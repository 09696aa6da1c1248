/*
 * Toggles one objective id in the filter's selected objectives and keeps the routines workout type
 * selected while any objective is selected. Each change builds a new filterConfig through copy,
 * and the final config is published together with the tag list and the selected tags.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.WorkoutType

internal class FilterObjectiveRoutineUpdate(
    private val addSelection: Boolean,
    private val viewModel: FilterByViewModel,
    private val objectiveId: Int
) {

    operator fun invoke() {
        if (addSelection) {
            // Appends the id to a fresh copy of the list; for example, [3] with objectiveId 5
            // becomes [3, 5].
            viewModel.filterConfig = viewModel.filterConfig.copy(
                filterSelected = viewModel.filterConfig.filterSelected.copy(
                    objectiveRoutineSelected = mutableListOf<Int>().apply {
                        addAll(viewModel.filterConfig.filterSelected.objectiveRoutineSelected)
                        add(objectiveId)
                    }
                )
            )
        } else {
            // Removal drops every entry equal to objectiveId, so removing 3 from [3, 5, 3] gives
            // [5].
            viewModel.filterConfig = viewModel.filterConfig.copy(
                filterSelected = viewModel.filterConfig.filterSelected.copy(
                    objectiveRoutineSelected = mutableListOf<Int>().apply {
                        addAll(viewModel.filterConfig.filterSelected.objectiveRoutineSelected.filter {
                            it != objectiveId
                        })
                    }
                )
            )
        }

        // Selecting an objective also selects the routines workout type
        if (viewModel.filterConfig.filterSelected.objectiveRoutineSelected.isNotEmpty()) {
            // Removing the last objective leaves ROUTINES in place, because this step only adds it
            // and never takes it out.
            if (!viewModel.filterConfig.filterSelected.workoutType.any { it == WorkoutType.ROUTINES }) {
                viewModel.filterConfig = viewModel.filterConfig.copy(
                    filterSelected = viewModel.filterConfig.filterSelected.copy(
                        workoutType = mutableListOf<WorkoutType>().apply {
                            addAll(viewModel.filterConfig.filterSelected.workoutType)
                            add(WorkoutType.ROUTINES)
                        }.toList()
                    )
                )
            }
        }

        // Both the UI state and the tag event are emitted again after every toggle, even when
        // removing an id left the list unchanged.
        viewModel.uiState.value = FilterByViewModel.FilterByUiState(
            loading = false, data = viewModel.tagList, fitnessGoals = viewModel.filterConfig,
            isInitWithFilter = viewModel.isInitWithFilter.get()
        )
        viewModel.tagEventsFlow.value = FilterByViewModel.UiEvent(
            selectedTags = viewModel.selectedTagsMap
        )
    }

}
