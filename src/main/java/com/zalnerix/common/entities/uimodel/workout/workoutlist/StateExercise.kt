/*
 * Exercise progress states by numeric id; only the two finished states carry an icon, and PENDING
 * leaves iconResource null.
 */
package com.zalnerix.common.entities.uimodel.workout.workoutlist

import com.proyecto.zapopanalcubo.R

enum class StateExercise(val idStateExercise: Int, val iconResource: Int? = null) {
    PENDING(1),
    COMPLETED(2, R.drawable.ic_check_circle_green),
    CANCELED(3, R.drawable.ic_canceled_red);

    companion object {
        /**
         * Accepts null; null, 1 and any unmatched id all resolve to PENDING, while 2 gives
         * COMPLETED and 3 gives CANCELED.
         */
        fun getType(id: Int?): StateExercise {
            return when {
                id == COMPLETED.idStateExercise -> {
                    COMPLETED
                }
                id == CANCELED.idStateExercise -> {
                    CANCELED
                }
                else -> {
                    PENDING
                }
            }
        }
    }
}
