package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.support.CalendarDirections
import app.support.DateUtils
import app.ui.chart.ChartEntry
import app.ui.chart.LineChartData
import app.ui.chart.LineChartSeries
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the three repositories for the health test screen; results emits once per event through
 * SingleLiveEvent.
 */
class HealthTestViewModel(
    private val loginRepository: LoginRepository,
    private val settingsRepository: SettingsRepository,
    private val healthTestRepository: HealthTestRepository
): ViewModel() {

    val results = SingleLiveEvent<FlexibilityTestResult?>()

    /** Any unit text other than "cm" counts as imperial. */
    val useInches: Boolean get() = settingsRepository.getRegionalConfiguration().centimetersText != "cm"
    val unit: String get() = settingsRepository.getRegionalConfiguration().centimetersText
    val gender: Int get() = settingsRepository.getPersonalData().gender

    /** Loads the member's flexibility tests and the chart of their reach; null when they could not be loaded. */
    fun loadFlexibilityTests(context: Context) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                healthTestRepository.getFlexibilityTest(loginRepository.getStoredIdUser())
            }
            results.value = if (result is Resource.Success) FlexibilityTestResult(result.data, chart(context, result.data)) else null
        }
    }

    /** The last four tests, oldest first, as one line of the reach in the member's unit. */
    private fun chart(context: Context, data: FlexibilityTestData): LineChartData {
        val sorted = data.tests.sortedWith { a, b -> CalendarDirections.compareDates(a.date, b.date) }.takeLast(4)
        val factor = if (useInches) 2.54f else 1f
        return LineChartData(
            xLabels = sorted.map { DateUtils.formatDayMonth(context, it.date) },
            series = listOf(LineChartSeries(
                color = R.color.color_line_chart_default,
                entries = List(sorted.size) { i -> ChartEntry(i, sorted[i].centimeters / factor) },
                unit = unit,
            )),
            textColor = R.color.text_color_chart,
            font = R.font.roboto_bold,
        )
    }

}

/** A member's flexibility tests with the chart drawn from them. */
data class FlexibilityTestResult(val testData: FlexibilityTestData, val lineData: LineChartData)
