/*
 * Builds a two-series strength chart over the same date-labeled points. Repetitions are drawn as a
 * solid line and weight as a dashed blue line. The unit check reads the regional configuration
 * directly rather than going through the view model. Weight is converted to imperial and rounded
 * to one decimal whenever the centimeters label is not "cm".
 */
package app.healthtest.viewmodel

import android.content.Context
import app.support.DateUtils
import app.support.NumberFormatter
import app.ui.chart.ChartEntry
import app.ui.chart.LineChartData
import app.ui.chart.LineChartSeries
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem

class StrengthTestChartBuilder(
    private val items: List<StrengthTestDataItem>,
    private val viewModel: StrengthTestViewModel,
    private val context: Context,
) {

    fun build(): LineChartData {
        // Takes the first four items of the input as given, then reorders them oldest first;
        // callers pass a newest-first list, so these four are the newest tests in it.
        val sorted = items.take(LAST_FOUR_TESTS).sortedWith(StrengthTestDateComparator())
        val labels = sorted.map { DateUtils.formatDayMonth(context, it.dateTest) }
        val repEntries =
            List(sorted.size) { i -> ChartEntry(x = i, y = sorted[i].repetitions.toFloat()) }
        val weightEntries = List(sorted.size) { i ->
            ChartEntry(
                x = i,
                y = if (viewModel.settingsRepository.getRegionalConfiguration().centimetersText != "cm") {
                    // round returns text that may use a comma, such as "72,5". Replacing the comma
                    // gives "72.5", which toFloat parses; the comma form would throw.
                    NumberFormatter.round(NumberFormatter.toImperialWeight(sorted[i].weight.toDouble()), 1)
                        .replace(",", ".").toFloat()
                } else {
                    sorted[i].weight.toDouble().toFloat()
                },
            )
        }
        // Only the weight series sets a minimum Y range of 20. The repetitions series sets no
        // range or unit.
        val series = listOf(
            LineChartSeries(
                color = R.color.color_line_chart_default,
                entries = repEntries,
            ),
            LineChartSeries(
                color = R.color.color_line_chart_blue,
                entries = weightEntries,
                isDashed = true,
                minYRange = 20f,
            ),
        )
        return LineChartData(
            xLabels = labels,
            series = series,
            textColor = R.color.text_color_chart,
            font = R.font.roboto_bold,
        )
    }

    private companion object {
        /**
         * Number of chart points. A list shorter than this yields that many points, and an empty
         * list yields empty labels and series.
         */
        const val LAST_FOUR_TESTS = 4
    }
}
