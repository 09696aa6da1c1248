package com.zalnerix.common.entities.uimodel.workout

import com.zalnerix.common.entities.api.workout.tags.TagItem
import java.io.Serializable

data class FitnessObjective(
    val id: Int,
    val name: String
)

data class FiltersSelected(
    val workoutType: List<WorkoutType> = listOf(),
    val tagsSelected: List<TagItem> = listOf(),
    val objectiveRoutineSelected: List<Int> = listOf()
) : Serializable {
    fun isEmpty(): Boolean = workoutType.isEmpty() && tagsSelected.isEmpty() && objectiveRoutineSelected.isEmpty()
}

data class FilterConfigData(
    val objectiveRoutine: List<FitnessObjective> = listOf(),
    val filterSelected: FiltersSelected = FiltersSelected()
)
