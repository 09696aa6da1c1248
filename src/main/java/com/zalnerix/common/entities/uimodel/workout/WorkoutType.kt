/*
 * Two list categories, each pairing a numeric id with a string resource for its label.
 */
package com.zalnerix.common.entities.uimodel.workout

import com.proyecto.zapopanalcubo.R

enum class WorkoutType(val id: Int, val typeName: Int) {
    WORKOUT(0, R.string.txt_workouts),
    ROUTINES(1, R.string.txt_routines)
}
