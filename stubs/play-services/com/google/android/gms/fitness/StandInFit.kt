// Stand-in for the Google Fit history of the member's Google account: the values the phone recorded, each at a time; the run records them.
package com.google.android.gms.fitness

import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Value

/**
 * The heart-rate summary holds only the average bpm in range, stamped at the range start, unlike
 * Google Fit's, which also has max and min.
 */
object StandInFit {
    private val points = ArrayList<DataPoint>()

    @JvmStatic
    fun record(dataType: DataType, field: Field, value: Float, atMillis: Long) = synchronized(points) {
        points += DataPoint(dataType, mapOf(field to Value(value)), atMillis)
    }

    @JvmStatic
    fun clear() = synchronized(points) { points.clear() }

    internal fun read(dataType: DataType, startMillis: Long, endMillis: Long): List<DataPoint> = synchronized(points) {
        if (dataType == DataType.AGGREGATE_HEART_RATE_SUMMARY) {
            val bpm = read(DataType.TYPE_HEART_RATE_BPM, startMillis, endMillis).map { it.getValue(Field.FIELD_BPM).asFloat() }
            return if (bpm.isEmpty()) emptyList()
            else listOf(DataPoint(dataType, mapOf(Field.FIELD_AVERAGE to Value(bpm.average().toFloat())), startMillis))
        }
        points.filter { it.dataType == dataType && it.timeMillis >= startMillis && it.timeMillis < endMillis }
    }
}
