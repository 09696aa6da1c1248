/*
 * Publishes the history of one exercise to its screen through a state flow. Construction launches
 * a SeriesListLoader on the view model scope, passing it this view model, the localized kilogram
 * label and a null third argument. The fields are internal, so loaders and jobs in this module can
 * write the mutable state and the working lists. Other callers see only the read-only uiState.
 */
package workout.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.chart.LineChartData as ChartData
import app.ui.chart.ChartEntry
import app.exercise.ui.YourSeriesRecordConfig as SeriesRecordConfig
import com.proyecto.zapopanalcubo.R
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.workout.WorkoutV2Repository as WorkoutRepository

internal class ExerciseHistoricalViewModel(
    internal val settings: SettingsRepository,
    internal val context: Context,
    idExercise: String,
    internal val workoutRepository: WorkoutRepository
) : ViewModel() {

    internal val exerciseId = idExercise

    /**
     * Snapshot of the screen. Every field has a default, so the first state carries no data, no
     * error and loading false.
     */
    data class ExerciseHistoricalUiState(
        val loading: Boolean = false,
        val optionSelected: String? = null,
        val historicalExerciseList: List<Map.Entry<HistoricalExerciseKey, Map<String, List<HistoricalSerie>>>>? = null,
        val chartDataList: ChartData? = null,
        val yourSeriesRecordConfig: SeriesRecordConfig? = null,
        val errorRequest: Boolean = false
    )

    /**
     * Series grouped by HistoricalExerciseKey and then by a string key. They are kept as a list of
     * entries so the order stays fixed. The value is null until something assigns it.
     */
    internal var historicalEntries: List<Map.Entry<HistoricalExerciseKey, Map<String, List<HistoricalSerie>>>>? = null
    internal var chartData: ChartData? = null
    internal val seriesRecordConfig = SeriesRecordConfig()

    internal val mutableUiState: MutableStateFlow<ExerciseHistoricalUiState> = MutableStateFlow(ExerciseHistoricalUiState())
    val uiState: StateFlow<ExerciseHistoricalUiState> = mutableUiState.asStateFlow()

    internal val names = ArrayList<String>()
    internal val items = ArrayList<ChartEntry>()
    internal val ids = ArrayList<String>()
    internal var selectedIndex = 0

    init {
        // The history opens on the default range, the last three months.
        viewModelScope.launch { SeriesListLoader(this@ExerciseHistoricalViewModel, context.getString(R.string.workout_unit_kg), null).load() }
    }
}
