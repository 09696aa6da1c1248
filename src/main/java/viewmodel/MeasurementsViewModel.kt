package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.MeasurementsCompleteData
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.support.CalendarDirections
import app.support.DateUtils
import app.support.SingleLiveEvent
import app.ui.chart.ChartEntry
import app.ui.chart.LineChartData
import app.ui.chart.LineChartSeries
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the member's perimeter measurements grouped by body part (the key is the part's label) and
 * publishes one part at a time with its chart; null when they could not be loaded.
 */
class MeasurementsViewModel(
    private val loginRepository: LoginRepository,
    private val settingsRepository: SettingsRepository,
    private val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    val results = SingleLiveEvent<MeasurementsCompleteData?>()

    /** The measurements of each body part the app knows, by label. */
    var data: Map<Int, ArrayList<MeasurementsDataItem>> = emptyMap()
        private set

    /** Any unit text other than "cm" counts as imperial. */
    val inchUnits: Boolean get() = settingsRepository.getRegionalConfiguration().centimetersText != "cm"
    val unit: String get() = settingsRepository.getRegionalConfiguration().centimetersText

    fun loadMeasurements(context: Context) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                healthTestRepository.getMeasurementsTest(loginRepository.getStoredIdUser())
            }
            if (result !is Resource.Success) {
                results.value = null
                return@launch
            }
            // Parts the app has no label for come under a null key and are not shown.
            @Suppress("UNCHECKED_CAST")
            data = (result.data as Map<Int?, ArrayList<MeasurementsDataItem>>)
                .filterKeys { it != null } as Map<Int, ArrayList<MeasurementsDataItem>>
            val first = data.keys.firstOrNull()
            if (first == null) {
                results.value = MeasurementsCompleteData(0, emptyList(), arrayListOf(), chart(context, emptyList()))
            } else {
                loadMeasurement(first, data.getValue(first), context)
            }
        }
    }

    /** Publishes one body part: its measurements newest first and the chart of the last four. */
    fun loadMeasurement(key: Int, list: ArrayList<MeasurementsDataItem>, context: Context) {
        val newestFirst = ArrayList(list.sortedWith { a, b -> CalendarDirections.compareDates(b.date, a.date) })
        results.value = MeasurementsCompleteData(key, data.keys.toList(), newestFirst, chart(context, newestFirst.take(4).reversed()))
    }

    private fun chart(context: Context, oldestFirst: List<MeasurementsDataItem>): LineChartData {
        val factor = if (inchUnits) 2.54f else 1f
        return LineChartData(
            xLabels = oldestFirst.map { DateUtils.formatDayMonth(context, it.date) },
            series = listOf(
                LineChartSeries(
                    color = R.color.color_line_chart_default,
                    entries = List(oldestFirst.size) { i -> ChartEntry(i, (oldestFirst[i].perimeter.toFloatOrNull() ?: 0f) / factor) },
                    unit = unit,
                )
            ),
            textColor = R.color.text_color_chart,
            font = R.font.roboto_bold,
        )
    }
}
