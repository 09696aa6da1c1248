package workout.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chart.ChartData
import app.chart.ChartEntry
import app.exercise.ui.SeriesRecordConfig
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.workout.WorkoutRepository

/**
 * Loads one exercise's history, its chart data and the series record config, then publishes them
 * as a single state.
 */
internal class ExerciseHistoricalViewModel(
    private val settings: SettingsRepository,
    private val context: Context,
    idExercise: String,
    private val workoutRepository: WorkoutRepository
) : ViewModel() {

    private val exerciseId = idExercise

    data class HistoricalExerciseUiState(
        val loading: Boolean = false,
        val optionSelected: String? = null,
        val historialExerciseList: List<Map.Entry<HistoricalExerciseKey, Map<String, List<HistoricalSerie>>>>? = null,
        val chartDataList: ChartData? = null,
        val yourSeriesRecordConfig: SeriesRecordConfig? = null,
        val errorRequest: Boolean = false
    )

    /**
     * Backing copies of what the state exposes; they are only set by the init load.
     */
    private var historicalExerciseList:List<Map.Entry<HistoricalExerciseKey, Map<String, List<HistoricalSerie>>>>? = null
    private var chartDataList: ChartData? = null
    private val yourSeriesRecordConfig = SeriesRecordConfig()

    private val _uiState:MutableStateFlow<HistoricalExerciseUiState> = MutableStateFlow(HistoricalExerciseUiState())
    val uiState:StateFlow<HistoricalExerciseUiState> = _uiState.asStateFlow()

    private val names = ArrayList<String>()
    private val items = ArrayList<ChartEntry>()
    private val ids = ArrayList<String>()
    private var selectedIndex = 0

    init {
        viewModelScope.launch {
            // Replaces any previous state, so the loading flag starts with every other field reset
            // to its default.
            _uiState.value = HistoricalExerciseUiState(loading = true)
            viewModelScope.launch {
                val historicalExerciseDetails = viewModelScope.async {loadExerciseHistoricalDetails()}.await()
                if (historicalExerciseDetails != null) {
                    historicalExerciseList = historicalExerciseDetails.data.historic.entries.toList()
                    // When the response has no unit, the kilogram label is shown as the selected
                    // option.
                    val optionSelected = historicalExerciseDetails.data.unit ?: context.getString(R.string.workout_unit_kg)
                    // Only the first history entry feeds the chart; an empty history fails here
                    // before any state is published.
                    chartDataList = createChartData(historicalExerciseList!![0].value)
                    val yourSeriesRecord =  viewModelScope.async { loadSeriesRecordConfig() }.await()
                    // The same config instance is mutated and handed to the state, so later
                    // changes to it reach collectors.
                    yourSeriesRecordConfig.apply {
                        seriesRecord = yourSeriesRecord
                    }
                    // The settings result only sets the error flag; the history and chart are
                    // still shown.
                    val errorRequest = !loadSettingsUseCase(settings)
                    _uiState.value = HistoricalExerciseUiState(
                        optionSelected = optionSelected,
                        historialExerciseList = historicalExerciseList,
                        chartDataList = chartDataList,
                        yourSeriesRecordConfig = yourSeriesRecordConfig,
                        errorRequest = errorRequest,
                    )
                } else {
                    // A null response leaves nothing to show, so only the error flag is set and
                    // loading ends.
                    _uiState.value = HistoricalExerciseUiState(errorRequest = true)
                }
            }
        }
    }
}
