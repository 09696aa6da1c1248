/*
 * Draws a MPAndroidChart line chart set up as a static, non-interactive view, then fills it from a
 * LineChartData in one call. The init block fixes styling and hides the right axis. setLineData
 * sizes the x axis to the label count, derives left-axis bounds from the series values snapped to
 * the series step, does the same for the right axis when the second series uses it, and adds one
 * styled data set per series. LabelFormatter maps x positions back to label strings.
 */
package com.zalnerix.charts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ui.chart.UnitMarkerView
import app.ui.chart.LineChartData
import app.ui.chart.LineChartSeries
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.proyecto.zapopanalcubo.R
import kotlin.math.ceil

class LineChartExt (context: Context, attributeSet: AttributeSet?) :
    LineChart(context, attributeSet), OnChartValueSelectedListener {

    /**
     * Created once per chart, so each setLineData call adds its data sets to those held from
     * earlier calls.
     */
    private val lineData = LineData()

    init {

        setDrawGridBackground(false)
        setGridBackgroundColor(Color.WHITE)
        description.isEnabled = false
        axisRight.isEnabled = false

        xAxis.granularity = 1f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.isGranularityEnabled = true
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawLabels(false)

        axisLeft.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        xAxis.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)

        legend.isEnabled = false
        setDragEnabled(false)
        setScaleEnabled(false)
        setPinchZoom(false)

    }

    /**
     * Moves value one unit at a time, up for '+' and down for any other sign, until it is a
     * multiple of step, then clamps negatives to 0. For example, 13 with '+' and step 5 goes to
     * 14, then 15, and returns 15, while 3 with '-' goes to 2, 1, 0.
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
     * Largest y across the series on the chosen axis; the fold starts at 0, so all-negative or
     * absent values give 0.
     */
    private fun maxValueOnAxis(set: List<LineChartSeries>, onRightAxis: Boolean): Float {
        return set.filter { it.onRightAxis == onRightAxis }.fold(0f) { acc, series ->
            var max = acc
            for (i in series.entries.indices) {
                val value = series.entries[i].y
                if (value > max) max = value
            }
            max
        }
    }

    /**
     * Smallest non-zero y on the chosen axis; zeros are skipped, and Float.MAX_VALUE comes back
     * when there is no series or no non-zero value.
     */
    private fun minValueOnAxis(set: List<LineChartSeries>, onRightAxis: Boolean): Float {
        return set.filter { it.onRightAxis == onRightAxis }.fold(Float.MAX_VALUE) { acc, series ->
            var min = acc
            for (i in series.entries.indices) {
                val value = series.entries[i].y
                if (value < min && value != 0f) min = value
            }
            min
        }
    }

    /**
     * Expects at least one series, since series[0] supplies the left-axis step and overrides.
     */
    fun setLineData(data: LineChartData) {
        axisLeft.granularity = data.series[0].step
        // The range -1 to xLabels.size leaves one empty slot on each side, where LabelFormatter
        // prints nothing.
        xAxis.axisMinimum = -1f
        xAxis.axisMaximum = data.xLabels.size.toFloat()
        xAxis.valueFormatter = LabelFormatter(data)
        // Rounds to two decimals; replacing the comma lets toFloat parse output from locales that
        // write a decimal comma.
        val minValue = "%.2f".format(minValueOnAxis(data.series, false)).replace(',', '.').toFloat()
        val maxValue = "%.2f".format(maxValueOnAxis(data.series, false)).replace(',', '.').toFloat()
        // Bounds are set only for a positive minimum. With step 5, min 7.4 and max 12.3, the top
        // is ceil 13 + 5 = 18, raised to 20, and the bottom is ceil 8 - 5 = 3, lowered to 0. An
        // override replaces either value.
        if (minValue > 0f && maxValue >= minValue && maxValue != Float.MAX_VALUE) {
            axisLeft.axisMaximum = (data.series[0].maxOverride
                ?: adjustToStep(ceil(maxValue) + data.series[0].step, '+', data.series[0].step))
            axisLeft.axisMinimum = (data.series[0].minOverride
                    ?: adjustToStep(ceil(minValue) - data.series[0].step, '-', data.series[0].step))
            axisLeft.isGranularityEnabled = true
        }
        axisLeft.typeface = ResourcesCompat.getFont(context, data.font)
        xAxis.typeface = ResourcesCompat.getFont(context, data.font)
        val axisColor = ContextCompat.getColor(context, data.textColor)
        xAxis.textColor = axisColor
        axisLeft.textColor = axisColor
        if (data.series.size > 1 && data.series[1].onRightAxis) {
            axisRight.isEnabled = true
            axisRight.granularity = data.series[1].step
            axisRight.setDrawAxisLine(false)
            axisRight.setDrawLabels(false)
            axisRight.setDrawGridLines(false)
            val minValueR = "%.0f".format(minValueOnAxis(data.series, true)).toFloat()
            val maxValueR = "%.0f".format(maxValueOnAxis(data.series, true)).toFloat()
            if (minValueR != 0f && minValueR != Float.MAX_VALUE && maxValueR != Float.MAX_VALUE) {
                axisRight.axisMaximum = (data.series[1].maxOverride
                    ?: adjustToStep(maxValueR + data.series[1].step, '+', data.series[1].step))
                axisRight.axisMinimum = (data.series[1].minOverride
                        ?: adjustToStep(minValueR - data.series[1].step, '-', data.series[1].step))
                axisRight.isGranularityEnabled = true
            }
        }
        for (serie in data.series) {
            val dataSet = LineDataSet(serie.entries, "")
            dataSet.lineWidth = Utils.convertDpToPixel(2f)
            dataSet.circleRadius = Utils.convertDpToPixel(4f)
            dataSet.setDrawValues(false)
            dataSet.setDrawCircles(false)
            dataSet.setDrawHighlightIndicators(false)
            dataSet.setDrawFilled(false)
            // Right-axis series take the right axis's dependency; the others stay on the default
            // left axis.
            if (serie.onRightAxis) dataSet.axisDependency = axisRight.axisDependency
            val color = ContextCompat.getColor(context, serie.color)
            dataSet.color = color
            dataSet.setCircleColor(color)
            // Each pass replaces the marker, so after the loop it shows the last series' unit.
            setMarker(UnitMarkerView(context, serie.unit).apply { setChartView(this@LineChartExt) })
            lineData.addDataSet(dataSet)
        }
        setData(lineData)
        invalidate()
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) { /* Not implemented */ }

    override fun onNothingSelected() { /* Not implemented */ }

    private class LabelFormatter(private val data: LineChartData): ValueFormatter() {
        /**
         * Truncates the x value to an index; any failure, such as the -1 and size positions at the
         * axis ends, gives an empty label.
         */
        override fun getFormattedValue(value: Float): String {
            return try {
                data.xLabels[value.toInt()]
            }catch (e: Exception) {
                ""
            }
        }
    }

}
