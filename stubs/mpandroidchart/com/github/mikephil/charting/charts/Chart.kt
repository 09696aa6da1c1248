// Stand-in for MPAndroidChart's Chart: a plain View holding its description, legend, x axis and marker.
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.ViewPortHandler

abstract class Chart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val viewPortHandler = ViewPortHandler()
    var marker: MarkerView? = null
    var extraBottomOffset = 0f
}
