// Stand-in for Google Fit's Field: the named values of a data point.
package com.google.android.gms.fitness.data

/**
 * Fields carry only a name, with no value format.
 */
class Field private constructor(val name: String) {
    override fun toString() = name

    companion object {
        @JvmField val FIELD_STEPS = Field("steps")
        @JvmField val FIELD_DISTANCE = Field("distance")
        @JvmField val FIELD_CALORIES = Field("calories")
        @JvmField val FIELD_BPM = Field("bpm")
        @JvmField val FIELD_DURATION = Field("duration")
        @JvmField val FIELD_AVERAGE = Field("average")
        @JvmField val FIELD_SLEEP_SEGMENT_TYPE = Field("sleep_segment_type")
        @JvmField val FIELD_WEIGHT = Field("weight")
    }
}
