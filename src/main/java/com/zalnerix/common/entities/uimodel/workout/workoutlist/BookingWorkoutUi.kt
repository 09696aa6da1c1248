/*
 * UI counterpart holding access details; workout is a var, so it can be reassigned after
 * construction.
 */
package com.zalnerix.common.entities.uimodel.workout.workoutlist

import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout

data class BookingWorkoutUi(
    val accessToWorkout: AccessToWorkout,
    var workout: WorkoutUiData
)
