// Stand-in for MPAndroidChart's LineDataSet: the entries of one line and how it is drawn.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.components.YAxis

class LineDataSet @JvmOverloads constructor(
    val entries: List<Entry>,
    val label: String = "DataSet"
) {
    var axisDependency = YAxis.AxisDependency.LEFT
    var lineWidth = 1f
    var circleRadius = 8f
    var color = Color.rgb(140, 234, 255)
    var circleColor = Color.rgb(140, 234, 255)
        private set
    var isDrawValuesEnabled = true
        private set
    var isDrawCirclesEnabled = true
        private set
    var isDrawHighlightIndicatorsEnabled = true
        private set
    var isDrawFilledEnabled = false
        private set

    fun setCircleColor(color: Int) {
        circleColor = color
    }

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }

    fun setDrawCircles(enabled: Boolean) {
        isDrawCirclesEnabled = enabled
    }

    fun setDrawHighlightIndicators(enabled: Boolean) {
        isDrawHighlightIndicatorsEnabled = enabled
    }

    fun setDrawFilled(filled: Boolean) {
        isDrawFilledEnabled = filled
    }
}
