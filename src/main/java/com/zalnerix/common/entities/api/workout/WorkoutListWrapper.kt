/*
 * Converts workout API objects into the UI models used by the workout list. toWorkoutUiData looks
 * at each detail's numeric type and sends it to the exercise, super-series or plain block mapper.
 * The super-series mapper reuses the exercise mapper for its nested exercises, and each exercise
 * maps its series through toWorkoutSeries. Missing optional values get defaults: rest time 0, ids
 * -1, a placeholder image URL and empty lists.
 */
package com.zalnerix.common.entities.api.workout

import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/**
 * Used for any type that is neither an exercise nor a super-series; it keeps only title, id, type
 * and order.
 */
fun WorkoutBlockDetail.toWorkoutBlockItem() = WorkoutBlockItem(
    title = name,
    id = id,
    type = WorkoutItemType.getType(type),
    order = order
)

/**
 * Handles standalone exercises, exercises inside a super-series, and the nested exercises of a
 * super-series item; name and title both come from the source title.
 */
fun WorkoutBlockDetail.toWorkoutExerciseItem() = WorkoutExerciseItem(
    id = id,
    type = WorkoutItemType.getType(type),
    order = order,
    idWorkoutSuperSerie = idWorkoutSuperSerie,
    name = title,
    title = title,
    image = image ?: "https://storage.example/tasks/no-photo.jpg",
    imageThumbnail = imageThumbnail ?: "https://storage.example/tasks/no-photo.jpg",
    video = video,
    videoEmbedded = videoEmbedded,
    restTime = restTime ?: 0,
    idMuscleGroup = idMuscleGroup ?: -1,
    typeWorkout = idTypeWorkout ?: -1,
    idExercise = idExercise ?: -1,
    observationStaff = observationStaff,
    observationMember = observationMember,
    description = description,
    numberOfSeries = numberOfSeries,
    muscleGroup = muscleGroup,
    muscleGroupSet = muscleGroupSet,
    state = StateExercise.getType(state),
    cancellationReasonExercise = cancellationReason?.toInt()?.let { CancellationReasonExercise.getType(it) },
    series = arrayListOf<WorkoutSeries>().apply {
        // A null series list gives an empty list, so the item's series is never null.
        addAll(series?.map { it.toWorkoutSeries() }
            ?: listOf())
    }

)

/**
 * A type code is converted only when it is present; a null code stays null and is not passed to
 * getType.
 */
fun Series.toWorkoutSeries() = WorkoutSeries(
    idWorkoutExercise = idWorkoutExercise,
    numberSerie = numberSerie,
    volumenValue = volumenValue,
    volumenType = volumenType?.let { WorkoutVolumenType.getType(it) },
    intensityValue = intensityValue,
    intensityType = intensityType?.let { WorkoutIntensityType.getType(it) },
    effortValue = effortValue,
    effortType = effortType?.let { WorkoutEffortType.getType(it) }
)

/**
 * Unlike the exercise mapper, a null numberOfSeries becomes 0 here.
 */
fun WorkoutBlockDetail.toWorkoutSuperSerieItem() = WorkoutSuperSerieItem(
    name = name,
    id = id,
    type = WorkoutItemType.getType(type),
    order = order,
    restTime = restTime ?: 0,
    numberOfSeries = numberOfSeries ?: 0,
    exercises = arrayListOf<WorkoutExerciseItem>().apply {
        // Nested exercises keep their source order, and a null exercises list becomes empty.
        addAll(exercises?.map { block ->
            block.toWorkoutExerciseItem()
        }
            ?: listOf())
    }
)

/**
 * A null name becomes an empty string, while description and image URL are passed on as they are.
 */
fun WorkoutDataDto.toWorkoutUiData(): WorkoutUiData {
    return WorkoutUiData(
        name = name ?: "",
        description = description,
        urlImage = imgUrl,
        isFavorite = isFavorite,
        details = arrayListOf<WorkoutItem>().apply {
            // Details keep their original order, and each one becomes exactly one UI item.
            addAll(details.map { detail ->
                when (detail.type) {
                    // A detail whose type matches either exercise id becomes an exercise item, so
                    // an exercise inside a super-series maps the same way as a standalone one.
                    WorkoutItemType.EXERCISE.idWorkoutItemType,
                    WorkoutItemType.EXERCISE_IN_SUPERSERIE.idWorkoutItemType -> detail.toWorkoutExerciseItem()
                    WorkoutItemType.SUPERSERIES.idWorkoutItemType -> detail.toWorkoutSuperSerieItem()
                    else -> detail.toWorkoutBlockItem()
                }
            })
        }
    )
}
