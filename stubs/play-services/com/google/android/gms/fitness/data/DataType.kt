// Stand-in for Google Fit's DataType: the kinds of fitness data the app reads.
package com.google.android.gms.fitness.data

/**
 * Holds only a name with no field list. The constructor is private, so these constants are the
 * only instances.
 */
class DataType private constructor(val name: String) {
    override fun toString() = "DataType{$name}"

    companion object {
        @JvmField val TYPE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta")
        @JvmField val TYPE_DISTANCE_DELTA = DataType("com.google.distance.delta")
        @JvmField val TYPE_CALORIES_EXPENDED = DataType("com.google.calories.expended")
        @JvmField val TYPE_HEART_RATE_BPM = DataType("com.google.heart_rate.bpm")
        @JvmField val AGGREGATE_HEART_RATE_SUMMARY = DataType("com.google.heart_rate.summary")
        @JvmField val TYPE_MOVE_MINUTES = DataType("com.google.active_minutes")
        @JvmField val TYPE_SLEEP_SEGMENT = DataType("com.google.sleep.segment")
        @JvmField val TYPE_WEIGHT = DataType("com.google.weight")
    }
}
