/*
 * Past series of an exercise as received, and their mapping into the HistoricalSerie UI model.
 */
package com.zalnerix.common.entities.api.workout

import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

class HistoricalExerciseListDto : ArrayList<HistoricalSerieDto>()

data class HistoricalSerieDto(
    val dateCompleted: String,
    val numberSerie: Int,
    val volumeType: Int?,
    val volumeValue: String?,
    val intensityType: Int?,
    val intensityValue: String?,
    val effortType: Int? = null,
    val effortValue: String? = null
)

/**
 * Each type code goes through its enum's getType; a missing volume or intensity value becomes "0"
 * while a missing effortValue stays null. Example: volumeValue null and intensityValue "12" map to
 * "0" and "12".
 */
fun HistoricalSerieDto.toHistoricalSerie() = HistoricalSerie(
    dateCompleted = dateCompleted,
    numberSerie = numberSerie,
    volumeType = WorkoutVolumenType.getType(volumeType),
    volumeValue = volumeValue ?: "0",
    intensityType = WorkoutIntensityType.getType(intensityType),
    intensityValue = intensityValue ?: "0",
    effortType = WorkoutEffortType.getType(effortType),
    effortValue = effortValue
)
