/*
 * Request bodies for cancelling a workout week, deleting exercises and validating exercises, the
 * last optionally with a StatWorkout.
 */
package com.zalnerix.common.entities.api.training

/**
 * idWorkoutHeader is Long here but Int in StatWorkout, so an Int id has to be widened with toLong.
 */
data class CancelWorkout(
    val idWorkoutHeader: Long,
    val idMember: Int,
    val numberWeek: Int
)

data class DeleteExercise(
    val idExerciseDetail: Long
)

class DeleteExerciseList : ArrayList<DeleteExercise>()

data class StatWorkout(
    val idWorkoutHeader: Int,
    val numberWeek: Int,
    val numberDay: Int
)

data class ValidateWorkout(
    val idExerciseDetail: Long,
    val finish: Boolean
)

data class ValidateWorkoutRequest(
    val validate: Boolean,
    val workout: List<ValidateWorkout>,
    val statWorkout: StatWorkout? = null,
    val type: Int
)
