/*
 * Builds the Cooper test line chart. It takes the last four tests in the data, reorders them by
 * date, labels each point with day and month, and plots distance per test. Distance is converted
 * from meters to miles when the view model reports imperial units. The minimum Y range also
 * changes with the unit system.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.support.DateUtils
import app.support.NumberFormatter
import app.ui.chart.ChartEntry
import app.ui.chart.LineChartData
import app.ui.chart.LineChartSeries
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData

class CooperTestChartBuilder(
    private val testData: CooperTestData,
    private val viewModel: CooperTestViewModel,
    private val context: Context,
) {
    fun build(): LineChartData {
        // takeLast works on list order, not date, so the four points are the last four entries as
        // received. Fewer tests give fewer points.
        val sorted = testData.tests.takeLast(4).sortedWith(CooperTestDateComparator())
        val labels = sorted.map { DateUtils.formatDayMonth(context, it.date) }
        val entries = List(sorted.size) { i ->
            ChartEntry(
                x = i,
                y = if (viewModel.isImperial()) {
                    val km = sorted[i].meters / 1000.0
                    // Example: 2400 m is 2.4 km, times 0.621371 gives 1.4912904, which rounds to
                    // 1.49. The comma is replaced because toFloat rejects a comma decimal
                    // separator.
                    NumberFormatter.round(km * 0.621371, 2)
                        .replace(",", ".").toFloat()
                } else {
                    sorted[i].meters.toFloat()
                },
            )
        }
        val series = LineChartSeries(
            color = R.color.color_line_chart_default,
            entries = entries,
            unit = viewModel.settingsRepository.getRegionalConfiguration().metersText,
            minYRange = if (viewModel.isImperial()) {
                5f
            } else {
                500f
            },
        )
        return LineChartData(
            xLabels = labels,
            series = listOf(series),
            textColor = R.color.text_color_chart,
            font = R.font.roboto_bold,
        )
    }
}
