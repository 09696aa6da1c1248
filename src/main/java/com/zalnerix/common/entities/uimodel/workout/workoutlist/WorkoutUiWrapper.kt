/*
 * Converts UI workout models into API DTOs. A workout converts each block through that block's own
 * toWorkoutBlockDetail. A series swaps its volume, intensity and effort enums for their numeric
 * ids, and a null type stays null.
 */
package com.zalnerix.common.entities.uimodel.workout.workoutlist

import com.zalnerix.common.entities.api.workout.Series
import com.zalnerix.common.entities.api.workout.WorkoutDataDto

fun WorkoutUiData.toWorkoutData(): WorkoutDataDto {
    return WorkoutDataDto(
        imgUrl = urlImage,
        name = name,
        description = description,
        isFavorite = isFavorite,
        details = details.map { it.toWorkoutBlockDetail() }
    )
}

fun WorkoutSeries.toSeriesDto(): Series {
    return Series(
        idWorkoutExercise = idWorkoutExercise,
        numberSerie = numberSerie,
        volumenType = volumenType?.idWorkoutVolumenType,
        volumenValue = volumenValue,
        intensityType = intensityType?.idWorkoutIntensityType,
        intensityValue = intensityValue,
        effortType = effortType?.idWorkoutEffortType,
        effortValue = effortValue
    )
}
