package com.zalnerix.training.trainingsession.fragment

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.RoutineSession

/**
 * The routine as the workout screen lists it: its exercises in order (warm up, main part, calm
 * down), whether the member may still change them, and the units to show them in.
 */
data class WorkoutDomainModel(
    val exercises: ArrayList<Exercise>,
    val editEnabled: Boolean,
    val regionalConfig: RegionalConfigurationDataSettings,
    val urlImageGoalBackground: String?
)

/** The server's answer to a change of the routine's exercises: the routine as it now stands, when the answer carries it. */
data class ResponseWorkout(val session: RoutineSession?)

/** The routine was closed with the member's satisfaction (a Satisfaction id); statusCode is the server's answer. */
data class SessionCompleted(val statusCode: Int, val satisfaction: Int, val rewarded: Boolean)
