/*
 * Request and response for registering a performed activity or sport, plus a calendar of dates
 * with information and routine sessions. Every request field defaults to null, so a caller names
 * only the fields it fills.
 */
package com.zalnerix.common.entities.api.training.calendar

import com.zalnerix.common.entities.api.training.workout.RoutineSession

data class ParamsRegisterNewActivityOrSport(
    val idExerciseDetail: Long? = null,
    val idExercise: Int? = null,
    val idActivity: Int? = null,
    val idSport: Int? = null,
    val comment: String? = null,
    val datePerformed: String? = null,
    val duration: Int? = null,
    val distance: Int? = null,
    val codSport: Int? = null,
    val codWorkoutAppointed: Long? = null,
    val observations: String? = null,
    val meters: Int? = null
)

data class RegisterActivityOrSportResponse(
    val idExerciseDetail: Long
)

data class RoutineCalendar(
    val datesWithInformation: List<String>?,
    val workouts: List<RoutineSession>?
)
