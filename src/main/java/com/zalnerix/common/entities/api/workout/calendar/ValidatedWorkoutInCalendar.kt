/*
 * Holds a calendar entry for a validated workout, with its completion date stored as a string.
 */
package com.zalnerix.common.entities.api.workout.calendar

data class ValidatedWorkoutInCalendar(
    val dateCompleted: String,
    val id: String,
    val name: String,
)
