package app.healthtest.viewmodel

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
import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads the member's blood pressure readings and the chart of their systolic and diastolic pressure and pulse. */
class BloodPressureViewModel(
    private val loginRepository: LoginRepository,
    private val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    /** The readings with their chart, or null when they could not be loaded. */
    val resultLiveData = SingleLiveEvent<BloodPressureResult?>()

    fun requestBloodPressure(context: Context) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                healthTestRepository.getBloodPressureTest(loginRepository.getStoredIdUser())
            }
            resultLiveData.value =
                if (result is Resource.Success) BloodPressureResult(result.data.info, result.data.info.chart(context)) else null
        }
    }
}

/** A member's blood pressure readings with the chart drawn from them. */
data class BloodPressureResult(val info: BloodPressureInfo, val lineData: LineChartData)

/** The last four readings, oldest first: one line each for systolic, diastolic and pulse. */
private fun BloodPressureInfo.chart(context: Context): LineChartData {
    val sorted = values.sortedWith { a, b -> CalendarDirections.compareDates(a.date, b.date) }.takeLast(4)
    fun line(color: Int, value: (Int) -> Int) = LineChartSeries(
        color = color,
        entries = List(sorted.size) { i -> ChartEntry(i, value(i).toFloat()) },
        unit = "mmHg",
    )
    return LineChartData(
        xLabels = sorted.map { DateUtils.formatDayMonth(context, it.date) },
        series = listOf(
            line(R.color.color_line_chart_default) { sorted[it].systolic },
            line(R.color.color_line_chart_blue) { sorted[it].diastolic },
            line(R.color.text_color_chart) { sorted[it].fcr },
        ),
        textColor = R.color.text_color_chart,
        font = R.font.roboto_bold,
    )
}
