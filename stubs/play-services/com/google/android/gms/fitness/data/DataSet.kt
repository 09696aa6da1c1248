// Stand-in for Google Fit's DataSet, DataPoint, Value and Bucket: read results, from what the account's history holds (StandInFit).
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

/**
 * Values are always floats, and a field that a point lacks reads as 0.
 */
class DataSet internal constructor(val dataType: DataType, val dataPoints: List<DataPoint> = emptyList()) {
    val isEmpty: Boolean
        get() = dataPoints.isEmpty()
}

class DataPoint internal constructor(val dataType: DataType, private val values: Map<Field, Value>, internal val timeMillis: Long = 0) {
    fun getValue(field: Field): Value = values[field] ?: Value(0f)
}

class Value internal constructor(private val value: Float) {
    fun asInt(): Int = value.toInt()

    fun asFloat(): Float = value
}

class Bucket internal constructor(private val startMillis: Long, private val endMillis: Long, val dataSets: List<DataSet>) {

    fun getStartTime(timeUnit: TimeUnit): Long = timeUnit.convert(startMillis, TimeUnit.MILLISECONDS)

    fun getEndTime(timeUnit: TimeUnit): Long = timeUnit.convert(endMillis, TimeUnit.MILLISECONDS)
}
