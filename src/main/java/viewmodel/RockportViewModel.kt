package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import app.support.CalendarDirections
import app.support.DateUtils
import app.support.SingleLiveEvent
import app.ui.chart.ChartEntry
import app.ui.chart.LineChartData
import app.ui.chart.LineChartSeries
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads the member's Rockport walking tests and the chart of their VO2max. */
class RockportViewModel(
    private val loginRepository: LoginRepository,
    private val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    /** The tests with their chart, or null when they could not be loaded. */
    val healthTestResult = SingleLiveEvent<RockportTestResult?>()

    fun requestRockportTest(context: Context) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                healthTestRepository.getRockportTest(loginRepository.getStoredIdUser())
            }
            healthTestResult.value =
                if (result is Resource.Success) RockportTestResult(result.data, result.data.chart(context)) else null
        }
    }
}

/** A member's Rockport tests with the chart drawn from them. */
data class RockportTestResult(val testData: RockportTestData, val lineData: LineChartData)

/** The last four tests received, oldest first, as one line of VO2max values by test date. */
private fun RockportTestData.chart(context: Context): LineChartData {
    val sorted = tests.takeLast(4).sortedWith { a, b -> CalendarDirections.compareDates(a.date, b.date) }
    return LineChartData(
        xLabels = sorted.map { DateUtils.formatDayMonth(context, it.date) },
        series = listOf(
            LineChartSeries(
                color = R.color.color_line_chart_default,
                entries = List(sorted.size) { i -> ChartEntry(x = i, y = sorted[i].vo2max.toFloat()) },
                unit = context.getString(R.string.unit_rockport_test),
            )
        ),
        textColor = R.color.text_color_chart,
        font = R.font.roboto_bold,
    )
}
