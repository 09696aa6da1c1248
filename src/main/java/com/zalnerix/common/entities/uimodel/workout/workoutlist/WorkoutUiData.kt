/*
 * Holds a workout's display data, with its blocks kept as WorkoutItem entries in details.
 */
package com.zalnerix.common.entities.uimodel.workout.workoutlist

data class WorkoutUiData(
    val name: String,
    val description: String? = null,
    val urlImage: String? = null,
    val isFavorite: Boolean,
    var details: ArrayList<WorkoutItem> = arrayListOf()
)
