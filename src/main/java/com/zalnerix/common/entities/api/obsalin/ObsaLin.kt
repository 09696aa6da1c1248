/*
 * Workout routine data: assigning a routine to a member at a centre, templates each tied to an
 * objective, and sessions.
 */
package com.zalnerix.common.entities.api.obsalin

data class AssignRoutine(
    val memberId: Int,
    val centerId: Int,
    val routineId: Int
)

data class Objective(
    val idObjective: Int,
    val objective: String,
    val pictureUrl: String?
)

data class Template(
    val id: Int,
    val description: String,
    val objective: Objective
)

class WorkoutTemplates : ArrayList<Template>()

data class Session(
    val id: Int,
    val name: String?
)
