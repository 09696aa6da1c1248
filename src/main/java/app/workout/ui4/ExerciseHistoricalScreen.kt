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
import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie
import loading.LoadingView
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig
import workout.viewmodel.ExerciseHistoricalViewModel

/**
 * One exercise's history, by the exercise's id: each day it was done (in the gym's time zone) with
 * the series of that day, under a bar with the exercise's title and a back button. The view model
 * loads the last three months when it is created.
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
                items(days.size) { index ->
                    val (key, seriesByDate) = days[index]
                    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                        Text(text = "${key.date.substringBefore(' ')} · ${key.month} ${key.year}", style = MaterialTheme.typography.subtitle2)
                        seriesByDate.values.flatten().sortedBy { it.numberSerie }.forEach { serie ->
                            Text(text = serieLine(serie), style = MaterialTheme.typography.body2)
                        }
                    }
                }
            }
        }
    }
}

/** "Serie 2: 12 reps · 40 kg", with the effort when the serie has one. */
@Composable
private fun serieLine(serie: HistoricalSerie): String {
    val parts = mutableListOf(
        "${serie.volumeValue} ${stringResource(id = serie.volumeType.abbreviation)}",
        "${stringResource(id = serie.intensityType.abbreviation)} ${serie.intensityValue}"
    )
    serie.effortValue?.takeIf { it.isNotBlank() }?.let { parts += "${stringResource(id = serie.effortType.resourceString)} $it" }
    return "${stringResource(id = R.string.txt_serie)} ${serie.numberSerie}: ${parts.joinToString(" · ")}"
}
