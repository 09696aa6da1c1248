/*
 * Pairs a workout's API data with its access details and the first-access date, which is held as a
 * raw string.
 */
package com.zalnerix.common.entities.uimodel.workout.workoutlist

import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout

data class BookingWorkoutDto(
    val dateFirstAccess: String,
    val accessToWorkout: AccessToWorkout,
    val workout: WorkoutDataDto,
)
