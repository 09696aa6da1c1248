package app.workout.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import androidx.lifecycle.viewModelScope
import app.exercise.ui.DateRangeFilter
import app.exercise.ui.ItemHistoricalSessionData
import app.exercise.ui.RecordScreen
import app.exercise.ui.SeriesExpandableCard
import kotlinx.coroutines.launch
import workout.viewmodel.SeriesListLoader
import loading.LoadingView
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig
import workout.viewmodel.ExerciseHistoricalViewModel

/**
 * One exercise's history, by the exercise's id: the range picked (week, month, three months, year),
 * the best set's tiles, and a card per day it was done (in the gym's time zone) that opens on the
 * series of that day, under a bar with the exercise's title and a back button. The view model loads
 * the last three months when it is created.
 */
@Composable
internal fun ExerciseHistoricalScreen(
    idExercise: String,
    titleExercise: String,
    onBackClick: () -> Unit,
    viewModel: ExerciseHistoricalViewModel = getViewModel(parameters = { parametersOf(idExercise) }),
) {
    val uiState by viewModel.uiState.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        PlayerTopBar(
            config = ToolbarConfig(
                titleText = titleExercise,
                isBack = true,
                onClickBack = onBackClick,
                colorComponent = colorResource(id = R.color.white)
            ),
            elevation = 0.dp
        )
        val settings = viewModel.settings.getRegionalConfiguration()
        DateRangeFilter(Modifier.padding(16.dp), uiState.optionSelected) { label, range ->
            viewModel.viewModelScope.launch { SeriesListLoader(viewModel, label, range).load() }
        }
        val days = uiState.historicalExerciseList
        when {
            uiState.loading -> Box(modifier = Modifier.fillMaxSize()) {
                LoadingView(Modifier.align(Alignment.Center))
            }
            days.isNullOrEmpty() -> Text(
                text = stringResource(id = R.string.txt_msg_not_historical_registers),
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            )
            else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                uiState.yourSeriesRecordConfig?.let { item { RecordScreen(Modifier.padding(16.dp), it, settings) } }
                items(days.size) { index ->
                    val (key, seriesByDate) = days[index]
                    SeriesExpandableCard(Modifier.fillMaxWidth(), ItemHistoricalSessionData(key.date, seriesByDate.values.flatten().sortedBy { it.numberSerie }), settings)
                }
            }
        }
    }
}
