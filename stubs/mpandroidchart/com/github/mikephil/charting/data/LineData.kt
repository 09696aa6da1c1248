// Stand-in for MPAndroidChart's LineData: the data sets shown by a line chart.
package com.github.mikephil.charting.data

class LineData {
    val dataSets: MutableList<LineDataSet> = ArrayList()

    fun addDataSet(dataSet: LineDataSet) {
        dataSets.add(dataSet)
    }
}
