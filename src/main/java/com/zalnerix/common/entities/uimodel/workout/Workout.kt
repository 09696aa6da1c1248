/*
 * Workout history series, editable template details and a favorite flag.
 */
package com.zalnerix.common.entities.uimodel.workout

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/**
 * effortType defaults to OTHER and effortValue to null, so a series can be built without any
 * effort data.
 */
data class HistoricalSerie(
    val dateCompleted: String,
    val numberSerie: Int,
    val volumeType: WorkoutVolumenType,
    val volumeValue: String,
    val intensityType: WorkoutIntensityType,
    val intensityValue: String,
    val effortType: WorkoutEffortType = WorkoutEffortType.OTHER,
    val effortValue: String? = null
)

/**
 * Mutable, with an empty name and no photo by default; base64photo holds the photo as a string.
 */
data class MyWorkoutTemplate(
    var name: String = "",
    var isFavorite: Boolean = false,
    var base64photo: String? = null
)

data class WorkoutFavoriteConfig(
    val isFavorite: Boolean
)
