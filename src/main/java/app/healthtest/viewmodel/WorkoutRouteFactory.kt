package app.healthtest.viewmodel

import android.content.Context
import app.support.CalendarDirections
import app.support.DateUtils
import app.ui.chart.ChartEntry
import app.ui.chart.LineChartData
import app.ui.chart.LineChartSeries
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData

/** The member's VO2 tests with the chart drawn from them. */
data class WorkoutRouteFactory(val testData: V02TestData, val lineData: LineChartData)

/** The last four VO2 tests received, oldest first, as one line of VO2 values by test date. */
fun V02TestData.mapForRoutine(context: Context): LineChartData {
    val sorted = takeLast(4).sortedWith { a, b -> CalendarDirections.compareDates(a.date, b.date) }
    return LineChartData(
        xLabels = sorted.map { DateUtils.formatDayMonth(context, it.date) },
        series = listOf(
            LineChartSeries(
                color = R.color.color_line_chart_default,
                entries = List(sorted.size) { i -> ChartEntry(x = i, y = sorted[i].vo2.toFloat()) },
                unit = context.getString(R.string.txt_vo2_unit),
            )
        ),
        textColor = R.color.text_color_chart,
        font = R.font.roboto_bold,
    )
}
