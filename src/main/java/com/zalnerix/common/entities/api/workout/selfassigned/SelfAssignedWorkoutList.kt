/*
 * Self-assigned workouts and routines share one item type. Each mapper turns an item into the
 * workout or the routine UI model and sets the type itself, without reading the item's type field;
 * a null tags list becomes an empty list.
 */
package com.zalnerix.common.entities.api.workout.selfassigned

import com.zalnerix.common.entities.uimodel.workout.SelfAssignedRoutine
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedWorkout

enum class SelfAssignedWorkoutType(val id: Int) {
    WORKOUT(0),
    ROUTINE(1)
}

class SelfAssignedWorkoutList : ArrayList<SelfAssignedWorkoutItem>()

data class SelfAssignedWorkoutItem(
    val id: String,
    val type: Int,
    val name: String,
    val description: String?,
    val image: String?,
    val isFavorite: Boolean,
    val isMemberTemplate: Boolean,
    val tags: List<String>?,
    val idObjective: Int?,
    val objectiveName: String?
)

fun SelfAssignedWorkoutItem.toSelfAssignedWorkout() = SelfAssignedWorkout(
    id = id,
    type = SelfAssignedWorkoutType.WORKOUT,
    image = image.orEmpty(),
    name = name,
    tags = tags ?: listOf(),
    description = description,
    isFavorite = isFavorite
)

/**
 * id must be whole-number text in Int range, such as "42", or toInt throws NumberFormatException;
 * a null idObjective becomes -1.
 */
fun SelfAssignedWorkoutItem.toSelfAssignedRoutine() = SelfAssignedRoutine(
    id = id.toInt(),
    idObjective = idObjective ?: -1,
    objectiveName = objectiveName,
    type = SelfAssignedWorkoutType.ROUTINE,
    image = image.orEmpty(),
    name = name,
    description = description,
    isFavorite = isFavorite
)
