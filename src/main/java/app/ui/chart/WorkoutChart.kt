/*
 * Draws line series on a line chart, putting each series on the left axis or, when flagged, on a
 * hidden right axis. Init sets fixed styling once. setLineDataWorkout reads the series list and
 * marker data from the entries pair, sizes each axis from non-zero values rounded out to the
 * series step, adds one data set per series to chartData and redraws. XLabelFormatter turns x
 * positions into labels by index.
 */
package app.ui.chart

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.chart.LineChartData
import app.ui.chart.LineChartSeries
import app.chart.render.MultiLineLabelRenderer
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.Utils
import com.proyecto.zapopanalcubo.R
import ui.chart.LabelMarkerView
import kotlin.math.ceil
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.highlight.Highlight

class WorkoutChart(context: Context) : LineChart(context, null), OnChartValueSelectedListener {
    /**
     * Created once with the chart and never cleared in this class, so each call to
     * setLineDataWorkout adds its data sets after those already there.
     */
    private val chartData = LineData()

    init {

        setDrawGridBackground(false)
        setGridBackgroundColor(Color.RED)
        description.isEnabled=false
        axisRight.isEnabled=false
        // Granularity 1 keeps x labels on whole numbers, which XLabelFormatter uses as indexes
        // into the label list.
        xAxis.granularity = 1f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.isGranularityEnabled = true
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawLabels(false)

        axisLeft.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        xAxis.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)

        legend.isEnabled = false
        legend.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        isDragEnabled = true
        setScaleEnabled(false)
        setPinchZoom(false)
    }

    // Shows the body fat icon on the selected entry
    override fun onValueSelected(entry: Entry?, h: Highlight?) {
        if (entry != null) {
            entry.icon = ContextCompat.getDrawable(context, R.drawable.ic_body_fat)
        }
    }

    override fun onNothingSelected() {}

    // Steps the value one unit at a time until it is a multiple of step, never below zero
    private fun Float.roundToStep(direction: Char, step: Float): Float {
        var nextStep = this
        // Example: 8 stepping down with step 5 visits 7 and 6 and stops at 5.
        while (nextStep % step != 0f) {
            nextStep += if (direction == '+') 1f else -1f
        }
        return if (nextStep >= 0f) nextStep else 0f
    }

    /**
     * Starts from 0, so a side with no series, or with only negative values, gives 0.
     */
    private fun ArrayList<LineChartSeries>.findMaxValue(isRight: Boolean): Float {
        var maxValue = 0f
        this.filter { series -> series.isRight == isRight }.forEach { series ->
            series.entries.forEach { entry ->
                val value = entry.y
                if (value > maxValue) {
                    maxValue = value
                }
            }
        }
        return maxValue
    }

    /**
     * Zeros are skipped, and a side with no non-zero value leaves the result at Float.MAX_VALUE.
     */
    private fun ArrayList<LineChartSeries>.findMinValue(isRight: Boolean): Float {
        var minValue = Float.MAX_VALUE
        this.filter { series -> series.isRight == isRight }.forEach { series ->
            series.entries.forEach { entry ->
                val value = entry.y
                if (value < minValue && value != 0f) {
                    minValue = value
                }
            }
        }
        return minValue
    }

    class XLabelFormatter(private val lineData: LineChartData) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return try {
                // Positions outside the list, such as the -1 axis minimum, make the lookup throw
                // and show an empty label.
                lineData.labels[value.toInt()]
            } catch (e: Exception) {
                ""
            }
        }

    }

    fun setLineDataWorkout(lineData: LineChartData) {
        val leftAxis = axisLeft
        // The series list must not be empty, since the first series supplies the left step and
        // range overrides.
        val chartLineSeries = lineData.entries.first[0]

        leftAxis.granularity = chartLineSeries.step
        // Running the x range from -1 to the label count adds one unit on each side, keeping the
        // end points off the edges.
        xAxis.axisMinimum = -1f
        xAxis.axisMaximum = lineData.labels.size.toFloat()
        xAxis.valueFormatter = XLabelFormatter(lineData)

        // Rounding through a two-decimal string trims float noise; the comma swap handles locales
        // that write decimals after a comma.
        val minLeft = "%.2f".format(lineData.entries.first.findMinValue(false))
            .replace(',', '.').toFloat()
        val maxLeft = "%.2f".format(lineData.entries.first.findMaxValue(false))
            .replace(',', '.').toFloat()

        // With no non-zero left value, min stays Float.MAX_VALUE and max 0, so this fails and the
        // chart picks its own range. Example with step 5, max 23.4 and min 12.3: the top is ceil
        // 24 plus 5 gives 29, stepped up to 30; the bottom is ceil 13 minus 5 gives 8, stepped
        // down to 5. An override on the first series replaces either bound.
        if (minLeft > 0 && maxLeft >= minLeft && maxLeft != Float.MAX_VALUE) {
            axisLeft.axisMaximum = lineData.entries.first[0].maxOverride
                ?: (ceil(maxLeft) + lineData.entries.first[0].step).roundToStep(
                    '+',
                    lineData.entries.first[0].step
                )
            axisLeft.axisMinimum = lineData.entries.first[0].minOverride
                ?: (ceil(minLeft) - lineData.entries.first[0].step).roundToStep(
                    '-',
                    lineData.entries.first[0].step
                )
            axisLeft.isGranularityEnabled = true
        }
        axisLeft.typeface = ResourcesCompat.getFont(context, lineData.textSize)
        xAxis.typeface = ResourcesCompat.getFont(context, lineData.textSize)
        val textColor = ContextCompat.getColor(context, lineData.labelColor)
        xAxis.textColor = textColor
        axisLeft.textColor = textColor

        // Only a right-flagged second series turns the right axis on; its bounds then come from
        // every right-flagged series.
        if (lineData.entries.first.size > 1 && lineData.entries.first[1].isRight) {
            axisRight.isEnabled = true
            axisRight.granularity = lineData.entries.first[1].step
            axisRight.setDrawAxisLine(false)
            axisRight.setDrawLabels(false)
            axisRight.setDrawGridLines(false)
            // Right values round to whole numbers, so with step 5 a max of 23.4 becomes 23, plus 5
            // is 28, stepped up to 30.
            val minRight = "%.0f".format(lineData.entries.first.findMinValue(true)).toFloat()
            val maxRight = "%.0f".format(lineData.entries.first.findMaxValue(true)).toFloat()

            if (minRight != 0f && maxRight >= minRight) {
                axisRight.axisMaximum = lineData.entries.first[1].maxOverride
                    ?: (maxRight + lineData.entries.first[1].step).roundToStep(
                        '+',
                        lineData.entries.first[1].step
                    )

                axisRight.axisMinimum = lineData.entries.first[1].minOverride
                    ?: (minRight - lineData.entries.first[1].step).roundToStep(
                        '-',
                        lineData.entries.first[1].step
                    )
                axisRight.isGranularityEnabled = true

            }
        }


        lineData.entries.first.forEach { serie ->
            val dataSet = LineDataSet(serie.entries, "")
            dataSet.lineWidth = Utils.convertDpToPixel(2f)
            dataSet.circleRadius = Utils.convertDpToPixel(4f)
            dataSet.setDrawValues(false)
            dataSet.setDrawCircles(false)
            dataSet.setDrawHighlightIndicators(false)
            dataSet.setDrawFilled(false)
            if (serie.isRight) {
                dataSet.axisDependency = axisRight.axisDependency
            }
            val color = ContextCompat.getColor(context, serie.color)
            dataSet.color = color
            dataSet.setCircleColor(color)
            // Each pass replaces the chart marker, so the one built for the last series is shown.
            val marker = LabelMarkerView(context, serie.label, lineData.entries.second)
            marker.chartView = this

            this.marker = marker
            // addDataSet appends the set to dataSets.
            chartData.addDataSet(dataSet)
        }

        extraBottomOffset = 32f

        setXAxisRenderer(
            MultiLineLabelRenderer(
                viewPortHandler,
                xAxis,
                getTransformer(AxisDependency.LEFT)
            )
        )

        data = (chartData)
        // At most six x positions show at once; dragging, enabled in init, scrolls to the rest.
        setVisibleXRangeMaximum(6F)
        invalidate()
    }
}
