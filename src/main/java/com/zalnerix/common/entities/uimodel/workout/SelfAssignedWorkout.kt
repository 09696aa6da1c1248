/*
 * Workout entry with a string id; unlike a routine, it forwards its tags to the parent item.
 */
package com.zalnerix.common.entities.uimodel.workout

import com.zalnerix.common.entities.api.workout.selfassigned.SelfAssignedWorkoutType

class SelfAssignedWorkout(
    val id: String,
    type: SelfAssignedWorkoutType,
    image: String,
    name: String,
    tags: List<String>,
    description: String? = null,
    isFavorite: Boolean = false
) : SelfAssignedListItem(
    type,
    image,
    name,
    description,
    isFavorite,
    tags
)
