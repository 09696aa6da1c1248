/*
 * Fetches a member's weighings into weightHistory and turns one chosen measure of up to four of
 * them into a line chart. getWeightHistory must run first, because changeType reads only the
 * stored list and posts on emptyHistoryLiveData instead of charting while that list is empty.
 * Removal runs through RemoveWeighingRegistryContinuation, which uses this model's repositories
 * and posts the server's answer on removeResultLiveData, while indexItem keeps which row was asked
 * for.
 */
package app.healthtest.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.chart.ChartEntry
import app.ui.chart.LineChartData
import app.ui.chart.LineChartSeries
import app.common.result.Resource
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.support.CalendarDirections
import app.support.SingleLiveEvent
import app.support.DateUtils
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class WeigingHistoryViewModel(
    val loginRepository: LoginRepository,
    private val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository
): ViewModel() {

    /**
     * Carries the measure with its chart, so the observer can tell which tab the data belongs to.
     */
    val lineDataLiveData = SingleLiveEvent<Pair<WeightDataDetailsType, LineChartData>>()
    val removeResultLiveData = SingleLiveEvent<Boolean>()
    val emptyHistoryLiveData = SingleLiveEvent<Boolean>()

    /**
     * Replaced whole on each load and emptied when the load fails. removeRegistry and changeType
     * both index into it.
     */
    var weightHistory: ArrayList<WeightUnitData> = ArrayList()

    /** The units the member reads weights in. */
    val regionalConfiguration: RegionalConfigurationDataSettings get() = settingsRepository.getRegionalConfiguration()

    /** The row whose removal was asked last, so the list can drop it once the server confirms. */
    private var indexItem = -1

    /**
     * Returns -1 until removeRegistry is first called, and keeps the last asked index after a
     * failed removal.
     */
    fun getIndexItem(): Int = indexItem

    /**
     * Loads the member's weighings, newest first as the server sends them, and charts the given tab's
     * measure (the weight when none is selected yet).
     */
    fun getWeightHistory(selectedTab: Int?, context: Context) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                healthTestRepository.getWeigingHistory(loginRepository.getStoredIdUser(), 0)
            }
            // A failed load leaves an empty list, so the changeType call below posts true on
            // emptyHistoryLiveData instead of a chart.
            weightHistory = if (result is Resource.Success) ArrayList(result.data) else ArrayList()
            // selectedTab is a position in WeightDataDetailsType.values(), and a value outside
            // that range throws.
            changeType(WeightDataDetailsType.values()[selectedTab ?: 0], context)
        }
    }

    /** Asks the server to delete the weighing shown at index; the answer comes on removeResultLiveData. */
    fun removeRegistry(index: Int) {
        // Recorded before the request starts. index must lie within weightHistory, or the lookup
        // below throws.
        indexItem = index
        viewModelScope.launch { RemoveWeighingRegistryContinuation(this@WeigingHistoryViewModel, weightHistory[index].id)() }
    }

    fun changeType(type: WeightDataDetailsType, context: Context) {
        // Only true is ever posted here, and a non-empty history charts without posting false.
        if (weightHistory.isEmpty()) {
            emptyHistoryLiveData.value = true
            return
        }
        viewModelScope.launch {
            val data = withContext(Dispatchers.Main) {
                // Only the first four weighings are charted, oldest first
                val newList = weightHistory
                    .take(4)
                    .sortedWith { o1, o2 -> CalendarDirections.compareDates(o1.dateScaleUTC, o2.dateScaleUTC) }

                // Each label is formatted in the sorted order, so label i lines up with chart
                // position i.
                val dates = ArrayList<String>()
                newList.forEach { dates.add(DateUtils.formatDayMonth(context, it.dateScale)) }

                val entries = ArrayList<ChartEntry>()
                for (i in newList.indices) {
                    try {
                        val value = extractValue(type, newList[i])
                        // A zero value is skipped, but later points keep their index, which leaves
                        // a gap: with values 70, 0, 71, 72 the entries sit at x 0, 2 and 3. A
                        // failed extraction is printed and skipped the same way.
                        if (value != 0f) entries.add(ChartEntry(i, value))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // BONE_MASS, VISCERAL_FAT, IMC and PROTEIN fall to the else branch and carry no
                // unit.
                val unitDescription = when (type) {
                    WeightDataDetailsType.BASAL_METABOLISM -> "Kcal"
                    WeightDataDetailsType.WEIGHT, WeightDataDetailsType.MUSCLE_MASS -> settingsRepository.getRegionalConfiguration().kilogramsText
                    WeightDataDetailsType.BODY_FAT,
                    WeightDataDetailsType.PORCENTAGE_WATER -> "%"
                    else -> ""
                }
                val series = LineChartSeries(
                    color = R.color.color_line_chart_default,
                    entries = entries,
                    unit = unitDescription
                )
                LineChartData(
                    xLabels = dates,
                    series = arrayListOf(series),
                    textColor = R.color.text_color_chart,
                    font = R.font.roboto_bold,
                )
            }

            lineDataLiveData.value = Pair(type, data)
        }
    }

    /**
     * Reads the chosen measure from one weighing. PROTEIN is parsed from the scaleJSON text, and a
     * missing key or unparsable text returns 0f, which changeType drops as an absent point.
     */
    private fun extractValue(type: WeightDataDetailsType, lastItem: WeightUnitData): Float {
        return when (type) {
            WeightDataDetailsType.WEIGHT -> lastItem.weight
            WeightDataDetailsType.BONE_MASS -> lastItem.massBone
            WeightDataDetailsType.BODY_FAT -> lastItem.massFat
            WeightDataDetailsType.MUSCLE_MASS -> lastItem.massMuscle
            WeightDataDetailsType.VISCERAL_FAT -> lastItem.adiposity
            WeightDataDetailsType.IMC -> lastItem.imc
            WeightDataDetailsType.PROTEIN -> {
                try {
                    JSONObject(lastItem.scaleJSON).getDouble("protein")
                } catch (e: JSONException) {
                    return 0f
                }
            }
            WeightDataDetailsType.PORCENTAGE_WATER -> lastItem.water
            WeightDataDetailsType.BASAL_METABOLISM -> lastItem.tmd
        }.toFloat()
    }
}
