/*
 * Routine entry for the list, adding numeric ids and an optional objective name to the shared item
 * fields.
 */
package com.zalnerix.common.entities.uimodel.workout

import com.zalnerix.common.entities.api.workout.selfassigned.SelfAssignedWorkoutType

class SelfAssignedRoutine(
    val id: Int,
    val idObjective: Int,
    val objectiveName: String?,
    type: SelfAssignedWorkoutType,
    image: String,
    name: String,
    description: String? = null,
    isFavorite: Boolean = false
) : SelfAssignedListItem(
    type,
    image,
    name,
    description,
    isFavorite
)
