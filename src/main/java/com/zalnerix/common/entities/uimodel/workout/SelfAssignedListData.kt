/*
 * Groups the self-assigned workouts and routines for a list, with routines grouped under each
 * fitness objective.
 */
package com.zalnerix.common.entities.uimodel.workout

data class SelfAssignedListData(
    val myWorkouts: ArrayList<SelfAssignedWorkout> = arrayListOf(),
    val workouts: ArrayList<SelfAssignedWorkout> = arrayListOf(),
    val routines: MutableMap<FitnessObjective, ArrayList<SelfAssignedRoutine>> = mutableMapOf()
) {
    fun isEmpty(): Boolean {
        // True only when all three are empty; a routines key holding an empty list still counts as
        // content.
        return myWorkouts.isEmpty() && workouts.isEmpty() && routines.isEmpty()
    }
}
