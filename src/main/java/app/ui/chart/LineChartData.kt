package app.ui.chart

import com.github.mikephil.charting.data.Entry

/** One point of a line chart: x is the index of its label, y its value. */
class ChartEntry(x: Int, y: Float) : Entry(x.toFloat(), y)

/**
 * One line of a chart. [step] is the axis granularity, [minOverride]/[maxOverride] fix the axis
 * range instead of the one worked out from the values, [minYRange] is the least span the axis
 * shows, and [unit] is shown after the value in the marker.
 */
data class LineChartSeries(
    val color: Int,
    val entries: List<ChartEntry>,
    val unit: String = "",
    val isDashed: Boolean = false,
    val minYRange: Float? = null,
    val onRightAxis: Boolean = false,
    val step: Float = 1f,
    val minOverride: Float? = null,
    val maxOverride: Float? = null
) {
    /** The workout chart's names: the right-axis flag and the marker's label. */
    val isRight get() = onRightAxis
    val label get() = unit
}

/**
 * A line chart's content: the x labels, the lines, and the axis text colour and font.
 * [markerLabels] are the texts the workout chart's marker shows per x index (e.g. "10x20.5").
 */
data class LineChartData(
    val xLabels: List<String>,
    val series: List<LineChartSeries>,
    val textColor: Int,
    val font: Int,
    val markerLabels: List<String> = emptyList()
) {
    /** The workout chart's names for the same content. */
    val labels get() = xLabels
    val textSize get() = font
    val labelColor get() = textColor
    val entries get() = Pair(ArrayList(series), ArrayList(markerLabels))
}
