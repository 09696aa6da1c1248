/*
 * Holds a header's title, listener, empty flag and optional chart data.
 */
package app.testdata

import app.ui.chart.LineChartData

data class HeaderTestData(
    val title: String,
    val listener: Listener,
    val isEmpty: Boolean,
    val lineChartData: LineChartData? = null
)
