/*
 * A workout's resume, with its name, goal images and session counts, together with the state and
 * times of each member session. countValidatedSessions and countTotalSessions arrive as given;
 * nothing here derives them.
 */
package com.zalnerix.common.entities.api.training.sessions

data class SessionResume(
    val memberWorkoutResume: MemberWorkoutResume,
    val memberWorkoutSessions: List<MemberWorkoutSession>
)

data class MemberWorkoutResume(
    val nameWorkout: String?,
    val countTotalSessions: Int,
    val countValidatedSessions: Int,
    val urlImageGoal: String?,
    val urlImageGoalBackground: String?,
    val goal: String? = null
)

data class MemberWorkoutSession(
    val numberSession: Int,
    val sessionState: Int,
    val dateCompleted: String?,
    val totalTimeSession: String,
    val totalTimeSessionMade: String,
    val numberSessionWeek: Int = 0,
    val numberSessionDay: Int = 0
)
