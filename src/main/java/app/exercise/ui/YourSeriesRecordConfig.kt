/*
 * Holds one series record: volume and intensity as text values with their types, a numeric total
 * and an optional completion date.
 */
package app.exercise.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/**
 * The defaults give zeros, repetitions, kilograms and an empty date.
 */
data class YourSeriesRecordConfig(
    var volumenValue: String = "0",
    var volumenType: WorkoutVolumenType = WorkoutVolumenType.REPETITIONS,
    var intensityValue: String = "0",
    var intensityType: WorkoutIntensityType = WorkoutIntensityType.KILOGRAMS,
    var totalValue: Double = 0.0,
    var dateCompleted: String? = ""
)
