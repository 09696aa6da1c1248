/*
 * Base fields shared by list entries; only the workout subclass passes tags through, so routines
 * keep the empty default.
 */
package com.zalnerix.common.entities.uimodel.workout

import com.zalnerix.common.entities.api.workout.selfassigned.SelfAssignedWorkoutType

open class SelfAssignedListItem(
    val type: SelfAssignedWorkoutType,
    val image: String,
    val name: String,
    val description: String? = null,
    val isFavorite: Boolean = false,
    val tags: List<String> = listOf()
)
