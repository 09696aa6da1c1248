/*
 * Body that finishes a workout being created: its id, which may be null, its block list, and an
 * optional description, objective, duration, equipment and workoutRpe.
 */
package com.zalnerix.common.entities.api.workout.createworkout

import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail

data class FinishWorkoutInCreateWorkout(
    val workoutId: String?,
    val details: List<WorkoutBlockDetail>,
    val workoutDescription: String? = null,
    val objective: String? = null,
    val workoutDuration: Int? = null,
    val equipmentType: String? = null,
    val workoutRpe: Int? = null
)
