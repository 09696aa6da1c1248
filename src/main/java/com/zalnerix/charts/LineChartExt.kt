package com.zalnerix.charts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.compose.ui.platform.z_2
import ui.chart.UnitMarkerView
import chartmodel.LineChartData
import chartmodel.LineChartSeries
import com.proyecto.zapopanalcubo.R
import f7.c_2
import h7.g_2
import h7.h_2
import m7.d_2
import z2.f_2
import kotlin.math.ceil

class LineChartExt (context: Context, attributeSet: AttributeSet?) :
    c_2(context, attributeSet), d_2 {

    private val lineData = g_2()

    init {

        setDrawGridBackground(false)
        setGridBackgroundColor(Color.WHITE)
        description.a = false
        axisRight.a = false

        xAxis.g(1f)
        xAxis.F = 2
        xAxis.r = false
        xAxis.q = true
        axisLeft.v = false
        axisLeft.s = false

        axisLeft.d = f_2.b(context, R.font.roboto_bold)
        xAxis.d = f_2.b(context, R.font.roboto_bold)

        legend.a = false
        setDragEnabled(false)
        setScaleEnabled(false)
        setPinchZoom(false)

    }

    /**
     * Steps by 1 toward the sign until value is a multiple of step, then clamps negatives to 0.
     * Example: 23 with step 5 and '+' gives 25; 7 with step 5 and '-' gives 5. Loops forever if no
     * multiple is reachable by unit steps, such as a fractional step or value.
     */
    private fun adjustToStep(value: Float, sign: Char, step: Float): Float {
        var mValue = value
        while (mValue % step != 0f) {
            mValue = when (sign) {
                '+' -> mValue + 1
                else -> mValue - 1
            }
        }
        return if (mValue < 0f) 0f else mValue
    }

    /**
     * Largest entry value across series on the given axis, starting at 0, so an axis with no
     * series or only negative values yields 0.
     */
    private fun maxValueOnAxis(set: ArrayList<LineChartSeries>, onRightAxis: Boolean): Float {
        return set.filter { it.onRightAxis == onRightAxis }.fold(0f) { acc, series ->
            var max = acc
            for (i in series.entries.indices) {
                val value = series.entries[i].a()
                if (value > max) max = value
            }
            max
        }
    }

    /**
     * Smallest non-zero entry value across series on the given axis; zeros are skipped, and
     * Float.MAX_VALUE comes back when nothing qualifies.
     */
    private fun minValueOnAxis(set: ArrayList<LineChartSeries>, onRightAxis: Boolean): Float {
        return set.filter { it.onRightAxis == onRightAxis }.fold(Float.MAX_VALUE) { acc, series ->
            var min = acc
            for (i in series.entries.indices) {
                val value = series.entries[i].a()
                if (value < min && value != 0f) min = value
            }
            min
        }
    }

    /**
     * Expects at least one series; the first series drives the left axis step and range, and a
     * second series is used for the right axis only when flagged onRightAxis.
     */
    fun setLineData(data: LineChartData) {
        axisLeft.g(data.series[0].step)
        // X range spans -1 to labels.size, leaving a margin on both sides of the label indices.
        xAxis.f(-1f)
        xAxis.e(data.labels.size.toFloat())
        xAxis.h(LabelFormatter(data))
        // Min and max are rounded to two decimals as text, so the comma that some locales use as
        // the decimal separator is swapped for a dot before parsing.
        val minValue = z_2.w(2, minValueOnAxis(data.series, false)).replace(',', '.').toFloat()
        val maxValue = z_2.w(2, maxValueOnAxis(data.series, false)).replace(',', '.').toFloat()
        // A custom left range is set only when real data exists; otherwise the axis keeps its
        // automatic range.
        if (minValue > 0f && maxValue >= minValue && maxValue != Float.MAX_VALUE) {
            // Padded by one step, then snapped outward. Example: max 23.4, step 5 gives ceil 24 +
            // 5 = 29, snapped up to 30.
            axisLeft.e(data.series[0].maxOverride
                ?: adjustToStep(ceil(maxValue) + data.series[0].step, '+', data.series[0].step))
            axisLeft.f(data.series[0].minOverride
                    ?: adjustToStep(ceil(minValue) - data.series[0].step, '-', data.series[0].step))
            axisLeft.q = true
        }
        axisLeft.d = f_2.b(context, data.font)
        xAxis.d = f_2.b(context, data.font)
        val axisColor = y2.a_2.b(context, data.color)
        xAxis.f = axisColor
        axisLeft.f = axisColor
        if (data.series.size > 1 && data.series[1].onRightAxis) {
            axisRight.a = true
            axisRight.g(data.series[1].step)
            axisRight.v = false
            axisRight.s = false
            axisRight.r = false
            // Right axis values are rounded to whole numbers, so no separator swap is needed here.
            val minValueR = z_2.w(0, minValueOnAxis(data.series, true)).toFloat()
            val maxValueR = z_2.w(0, maxValueOnAxis(data.series, true)).toFloat()
            if (minValueR != 0f && maxValueR != Float.MAX_VALUE) {
                axisRight.e(data.series[1].maxOverride
                    ?: adjustToStep(maxValueR + data.series[1].step, '+', data.series[1].step))
                axisRight.f(data.series[1].minOverride
                        ?: adjustToStep(minValueR - data.series[1].step, '-', data.series[1].step))
                axisRight.q = true
            }
        }
        for (serie in data.series) {
            val dataSet = h_2(serie.entries)
            dataSet.x = o7.f_2.c(2f)
            dataSet.B = o7.f_2.c(4f)
            dataSet.F = false
            dataSet.j = false
            dataSet.v = false
            dataSet.u = false
            if (serie.onRightAxis) dataSet.d = axisRight.J
            val color = y2.a_2.b(context, serie.color)
            // The colour lists are reset to hold exactly the series colour.
            if (dataSet.a == null) dataSet.a = ArrayList()
            dataSet.a.clear()
            dataSet.a.add(color)
            if (dataSet.z == null) dataSet.z = ArrayList()
            dataSet.z.clear()
            dataSet.z.add(color)
            // Each pass replaces the marker, so the last series' label is the one shown.
            setMarker(UnitMarkerView(context, serie.label).apply { setChartView(this@LineChartExt) })
            // The same lineData instance is reused across calls, so repeated calls add to the data
            // sets it already holds.
            lineData.b(dataSet)
            lineData.i.add(dataSet)
        }
        setData(lineData)
        invalidate()
    }

    override fun b(e: h7.f_2?) { /* Not implemented */ }

    override fun c() { /* Not implemented */ }

    private class LabelFormatter(private val data: LineChartData): i7.c_2() {
        override fun a(value: Float): String {
            return try {
                // An index outside labels, such as the -1 margin, yields an empty label.
                data.labels[value.toInt()]
            }catch (e: Exception) {
                ""
            }
        }
    }

}
