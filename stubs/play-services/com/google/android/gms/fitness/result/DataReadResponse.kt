// Stand-in for Google Fit's read responses: no buckets, no sessions, empty data sets.
package com.google.android.gms.fitness.result

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Session

class DataReadResponse internal constructor(private val dataTypes: List<DataType>) {
    val buckets: List<Bucket> = emptyList()
    val dataSets: List<DataSet>
        get() = dataTypes.map { getDataSet(it) }

    fun getDataSet(dataType: DataType): DataSet = DataSet(dataType)
}

class SessionReadResponse internal constructor(private val dataTypes: List<DataType>) {
    val sessions: List<Session> = emptyList()
    val dataSets: List<DataSet>
        get() = dataTypes.map { DataSet(it) }
}
