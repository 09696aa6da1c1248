package com.zalnerix.common.entities.api.workout.calendar

/**
 * Holds the calendar's dates that have information and its validated workouts.
 */
data class WorkoutsInCalendar(
    val datesWithInformation: List<String>,
    val validatedWorkouts: List<ValidatedWorkoutInCalendar>
)
