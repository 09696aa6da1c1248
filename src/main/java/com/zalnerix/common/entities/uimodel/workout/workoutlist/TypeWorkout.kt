/*
 * Two workout kinds, each keyed by a numeric id.
 */
package com.zalnerix.common.entities.uimodel.workout.workoutlist

enum class TypeWorkout(val id: Int) {
    ROUTINE(1),
    WORKOUT(2);

    companion object {
        /**
         * Only id 1 gives ROUTINE; 2 and every other value, such as 0, map to WORKOUT.
         */
        fun getType(id: Int): TypeWorkout {
            return when (id) {
                ROUTINE.id -> {
                    ROUTINE
                }
                else -> {
                    WORKOUT
                }
            }
        }
    }
}
