/*
 * Header data typed by T, whose chart data has no default.
 */
package app.testdata

import app.ui.chart.LineChartData

data class TabHeaderTestData<T>(
    val title: String,
    val listener: ValueListener<T>,
    val isEmpty: Boolean,
    val lineChartData: LineChartData?
)
