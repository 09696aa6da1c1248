// Stand-in for MPAndroidChart's AxisBase: range, granularity, labels and lines of an axis.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

abstract class AxisBase : ComponentBase() {
    var granularity = 1f
    var isGranularityEnabled = false
    var valueFormatter: ValueFormatter? = null
    var labelCount = 6
        private set
    var isDrawGridLinesEnabled = true
        private set
    var isDrawAxisLineEnabled = true
        private set
    var isDrawLabelsEnabled = true
        private set
    var hasCustomMinimum = false
        private set
    var hasCustomMaximum = false
        private set

    var axisMinimum = 0f
        set(value) {
            field = value
            hasCustomMinimum = true
        }

    var axisMaximum = 0f
        set(value) {
            field = value
            hasCustomMaximum = true
        }

    fun setLabelCount(count: Int) {
        labelCount = count
    }

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }

    fun setDrawAxisLine(enabled: Boolean) {
        isDrawAxisLineEnabled = enabled
    }

    fun setDrawLabels(enabled: Boolean) {
        isDrawLabelsEnabled = enabled
    }
}
