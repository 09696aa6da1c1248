/*
 * Loads an exercise's historical series and turns them into chart data, a per-day history map and
 * the best set overall, all stored on the view model. It publishes a loading state, fetches on the
 * IO dispatcher, and on success clears and refills the view model's names, items and ids lists in
 * step, so the same index in each describes the same plotted day. Series are grouped by completion
 * date and converted to the gym's time zone. For each day, the repetitions-by-kilograms set with
 * the highest product becomes one chart point. A failed or empty result publishes an error state
 * instead.
 */
package workout.viewmodel

import android.widget.Toast
import app.common.result.Resource
import app.support.DateUtils
import app.support.TimeFormatter
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import common.getDateRange
import app.ui.chart.LineChartData as ChartData
import app.ui.chart.LineChartSeries
import app.ui.chart.ChartEntry
import utils.roundToDecimals
import utils.toDecimalString
import java.util.Calendar

internal class SeriesListLoader(
    private val viewModel: ExerciseHistoricalViewModel,
    private val exerciseName: String,
    private val filterPair: Pair<String, String>?,
) {
    suspend fun load() {
        viewModel.mutableUiState.value = ExerciseHistoricalViewModel.ExerciseHistoricalUiState(
            loading = true,
        )
        // Falls back to the default filter when none is given or the filtered request returns nothing
        val result = withContext(Dispatchers.IO) {
            filterPair?.let { (register, typeOfFilter) ->
                viewModel.workoutRepository.getHistoricalSeries(viewModel.exerciseId, register, typeOfFilter)
            } ?: run {
                val (register, typeOfFilter) = getDateRange(3)
                viewModel.workoutRepository.getHistoricalSeries(viewModel.exerciseId, register, typeOfFilter)
            }
        }
        // Null or empty data counts as failure, so the previous lists and chart on the view model
        // are left as they were.
        if (result is Resource.Success && !result.data.isNullOrEmpty()) {
            val data = result.data

            val names = viewModel.names
            val items = viewModel.items
            val ids = viewModel.ids
            val settings = viewModel.settings
            // The three lists grow together as selectedIndex advances, so all are emptied and the
            // index reset first; otherwise points from an earlier load would remain.
            names.clear()
            items.clear()
            ids.clear()
            viewModel.selectedIndex = 0
            // Keyed by day (gym-zone date string, month name, year); each value maps that same
            // date string to the day's series.
            val historicalData = mutableMapOf<HistoricalExerciseKey, Map<String, List<HistoricalSerie>>>()
            data.groupBy { it.dateCompleted }.forEach { (date, series) ->
                val parsedDate = DateUtils.parseDateInZone(date)
                // Formatting the instant in the gym's IANA zone and parsing it back makes the
                // Calendar fields below read the gym's wall-clock day, month and year.
                val dateInGymTimeZone = DateUtils.formatDate(parsedDate, "dd/MM/yyyy HH:mm:ss", settings.getTimeZoneData().getTimeZoneByIana())
                val cal = Calendar.getInstance()
                val realDate = DateUtils.parseDate(dateInGymTimeZone, "dd/MM/yyyy HH:mm:ss")
                cal.time = realDate
                // Calendar.MONTH is zero-based (January is 0) and is used directly as the index
                // into the month names.
                val monthComplete = TimeFormatter.monthNames(viewModel.context)[cal[Calendar.MONTH]]
                val year = cal[Calendar.YEAR]
                val key = HistoricalExerciseKey(dateInGymTimeZone, monthComplete, year)
                historicalData[key] = mutableMapOf(dateInGymTimeZone to series)

                // The day's best set so far, kept as the raw strings; "0" means none was found and
                // keeps the day off the chart.
                var weightSelected = "0"
                var repetitionsSelected = "0"
                // Short month for the point label; substring throws if a month name is shorter
                // than three characters.
                val month = monthComplete.substring(startIndex = 0, endIndex = 3)
                val dayOfMonth = cal[Calendar.DAY_OF_MONTH]
                var name = ""

                val seriesRecordConfig = viewModel.seriesRecordConfig

                // The record config lives on the view model and is compared across every day, so
                // it ends holding the best set of all loaded days.
                fun updateRecordConfig(serie: HistoricalSerie) {
                    seriesRecordConfig.volumenValue = serie.volumeValue
                    seriesRecordConfig.volumenType = serie.volumeType
                    seriesRecordConfig.intensityValue = serie.intensityValue
                    seriesRecordConfig.intensityType = serie.intensityType
                    seriesRecordConfig.totalValue = serie.volumeValue.toDouble() * serie.intensityValue.toDouble()
                    seriesRecordConfig.dateCompleted = date
                }

                try {
                    series.forEach { serie ->

                        if (serie.volumeType == WorkoutVolumenType.REPETITIONS && serie.intensityType == WorkoutIntensityType.KILOGRAMS) {

                            // Best set of the day: highest repetitions × kilograms, ties go to the heavier weight
                            val totalRepetitionsKilos = serie.volumeValue.toDouble() * serie.intensityValue.toDouble()
                            val selectedRepetitionsKilos = repetitionsSelected.toDouble() * weightSelected.toDouble()
                            // Example: 10 reps × 50 kg = 500 beats 8 × 60 = 480; 5 × 100 = 500
                            // ties with 10 × 50 and wins on the heavier 100 kg.
                            when {
                                totalRepetitionsKilos > selectedRepetitionsKilos -> {
                                    repetitionsSelected = serie.volumeValue
                                    weightSelected = serie.intensityValue
                                    name = "$dayOfMonth\n${month.uppercase()}"
                                }

                                totalRepetitionsKilos == selectedRepetitionsKilos -> {
                                    if (serie.intensityValue.toDouble() > weightSelected.toDouble()) {
                                        repetitionsSelected = serie.volumeValue
                                        weightSelected = serie.intensityValue
                                        name = "$dayOfMonth\n${month.uppercase()}"
                                    }
                                }
                            }

                            when {
                                // Same rule against the overall record: a larger product wins, and
                                // an equal product wins only with a heavier weight.
                                totalRepetitionsKilos > seriesRecordConfig.totalValue -> updateRecordConfig(serie)

                                totalRepetitionsKilos == seriesRecordConfig.totalValue -> {
                                    if (serie.intensityValue.toDouble() > seriesRecordConfig.intensityValue.toDouble())
                                        updateRecordConfig(serie)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Toast.makeText(viewModel.context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                    app.support.recordException(e, null)
                }

                // Days without a repetitions-by-kilograms set add no point, so selectedIndex
                // counts only plotted days.
                if (repetitionsSelected != "0") {
                    // The y value is repetitions times weight, with a comma converted to a dot so
                    // toFloat accepts it; "10" and "12,5" give 125.
                    items.add(
                        ChartEntry(
                            viewModel.selectedIndex,
                            repetitionsSelected.toFloat() * weightSelected.replace(",", ".").toFloat(),
                        ),
                    )
                    // Marker label is the repetitions, an "x", and the weight rounded to two
                    // decimals.
                    ids.add(
                        "${repetitionsSelected}x${
                            roundToDecimals(2, weightSelected.replace(",", ".").toFloat()).toDecimalString()
                        }",
                    )
                    names.add(name)
                    viewModel.selectedIndex++
                }
            }
            // Copies, so the next load's clear() calls do not empty lists already handed to the
            // chart.
            val chartDataEntries = ArrayList(names)
            // Sets each entry's x to its position; the entries are the same objects held in items,
            // so items see the change too.
            val chartDataIntervals = ArrayList(
                items.toList().mapIndexed { index, item ->
                    item.x = index.toFloat()
                    item
                },
            )
            val lineChartSeries = arrayListOf(
                LineChartSeries(
                    color = R.color.color_line_chart_default,
                    entries = chartDataIntervals,
                    unit = viewModel.context.getString(R.string.workout_unit_kg),
                ),
            )
            val chartDataLabels = ArrayList(ids)

            viewModel.chartData = ChartData(
                xLabels = chartDataEntries,
                series = lineChartSeries,
                textColor = R.color.text_color_chart,
                font = R.font.roboto_bold,
                markerLabels = chartDataLabels,
            )
            // mutableMapOf keeps insertion order, so entries follow the order in which dates first
            // appear in the response.
            viewModel.historicalEntries = historicalData.entries.toList()
            viewModel.mutableUiState.value = ExerciseHistoricalViewModel.ExerciseHistoricalUiState(
                loading = false,
                optionSelected = exerciseName,
                historicalExerciseList = viewModel.historicalEntries,
                chartDataList = viewModel.chartData,
                yourSeriesRecordConfig = viewModel.seriesRecordConfig,
            )
        } else {
            // Failure or empty data: history and chart are null and errorRequest is set.
            viewModel.mutableUiState.value = ExerciseHistoricalViewModel.ExerciseHistoricalUiState(
                loading = false,
                optionSelected = exerciseName,
                historicalExerciseList = null,
                chartDataList = null,
                errorRequest = true,
            )
        }
    }
}
