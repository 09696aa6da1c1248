/*
 * Training exercises and the sessions that group them: a Session holds an optional single Exercise
 * plus three ordered lists for the warm-up, main and calm-down parts. Both types are Serializable,
 * and so is every nested type in them, so a whole Session can be written with Java serialization.
 */
package com.zalnerix.common.entities.api.training

import java.io.Serializable

/**
 * execution, isCompleted, dateValidation and dateCancelation are var, so those four can change on
 * the same instance without copy(); the last four fields default to null or zero when a
 * constructor call omits them.
 */
data class Exercise(
    val idExerciseDetail: Long,
    val idWorkoutHeader: Int,
    val idPartWorkout: Int,
    val idTypeWorkout: Int,
    val idExercise: Int,
    val idActivity: Int,
    val idSport: Int,
    val idGroupMuscle: Int,
    val idCircuit: Int,
    val isCircuit: Boolean,
    val circuitLaps: Int,
    val numberWeek: Int,
    val numberDay: Int,
    val numberSerie: Int,
    val numberRepetition: String?,
    val timeDuration: Int,
    val distance: Int,
    val exercise: String?,
    val exerciseDescription: String?,
    var execution: String?,
    val colorExecution: String,
    val platform: Int?,
    val groupMuscle: String?,
    val groupMuscleSet: String?,
    val observations: String?,
    val urlExercise: String?,
    val urlExerciseImageAlternative: String?,
    val urlExerciseImageSecondaryAlternative: String?,
    val urlExerciseVideo: String?,
    val urlExerciseVideoAlternative: String?,
    val roomMachineInfo: List<RoomMachineInfo>,
    var isCompleted: Boolean,
    var dateValidation: String?,
    var dateCancelation: String?,
    val dateCompleted: String? = null,
    val weight: Double = 0.0,
    val weightKg: Double = 0.0,
    val timeRestSeconds: Int = 0
) : Serializable

data class RoomMachineInfo(
    val machineName: String
) : Serializable

data class Session(
    val id: Int,
    val idSession: Int,
    val idWorkoutHeader: Int,
    val numberSession: Int,
    val numberSessionWeek: Int,
    val numberSessionDay: Int,
    val dateCompleted: String,
    val exercise: Exercise?,
    val warmUpPart: ArrayList<Exercise>,
    val mainPart: ArrayList<Exercise>,
    val calmDownPart: ArrayList<Exercise>,
    val sessionState: Int = 0
) : Serializable
