/*
 * A routine with its objective texts, background images, ordered Session list and the Execution
 * choices; only Execution is Serializable.
 */
package com.zalnerix.common.entities.api.training.workout

import com.zalnerix.common.entities.api.training.Session

data class RoutineSession(
    val idWorkoutHeader: Int,
    val objetive: String,
    val objetiveDescription: String,
    val imageGoalBackground: String?,
    val urlImageGoalBackground: String?,
    val sessions: List<Session>,
    val executions: List<Execution>
)

data class Execution(
    val id: Int,
    val name: String
) : java.io.Serializable
