// Stand-in for Google Fit's read responses: the account's history in the range read (StandInFit), in time buckets when asked; no sessions.
package com.google.android.gms.fitness.result

import com.google.android.gms.fitness.StandInFit
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.DataReadRequest

class DataReadResponse internal constructor(private val request: DataReadRequest) {
    /** A read bucketed by time: one bucket a span of the range, with a data set a type read. */
    val buckets: List<Bucket>
        get() = if (request.bucketMillis <= 0) emptyList()
        else (request.startMillis until request.endMillis step request.bucketMillis).map { start ->
            val end = minOf(start + request.bucketMillis, request.endMillis)
            Bucket(start, end, request.dataTypes.map { DataSet(it, StandInFit.read(it, start, end)) })
        }
    val dataSets: List<DataSet>
        get() = request.dataTypes.map { getDataSet(it) }

    fun getDataSet(dataType: DataType): DataSet = DataSet(dataType, StandInFit.read(dataType, request.startMillis, request.endMillis))
}

class SessionReadResponse internal constructor(private val dataTypes: List<DataType>) {
    val sessions: List<Session> = emptyList()
    val dataSets: List<DataSet>
        get() = dataTypes.map { DataSet(it) }
}
