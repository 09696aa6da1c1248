// Stand-in for Google Fit's DataReadRequest: data types and time range of a history read.
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataType
import java.util.concurrent.TimeUnit

class DataReadRequest private constructor(val dataTypes: List<DataType>, val startMillis: Long, val endMillis: Long, val bucketMillis: Long) {

    class Builder {
        private val dataTypes = ArrayList<DataType>()
        private var startMillis = 0L
        private var endMillis = 0L
        private var bucketMillis = 0L

        fun read(dataType: DataType) = apply { dataTypes.add(dataType) }

        /** Heart rate aggregates into its summary (average of the bpm read); the other types the app reads keep their type. */
        fun aggregate(dataType: DataType) = apply {
            dataTypes.add(if (dataType == DataType.TYPE_HEART_RATE_BPM) DataType.AGGREGATE_HEART_RATE_SUMMARY else dataType)
        }

        fun bucketByTime(duration: Int, timeUnit: TimeUnit) = apply { bucketMillis = timeUnit.toMillis(duration.toLong()) }

        fun setTimeRange(start: Long, end: Long, timeUnit: TimeUnit) = apply {
            startMillis = timeUnit.toMillis(start)
            endMillis = timeUnit.toMillis(end)
        }

        fun build() = DataReadRequest(dataTypes.toList(), startMillis, endMillis, bucketMillis)
    }
}
