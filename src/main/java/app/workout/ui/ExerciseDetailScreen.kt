package app.workout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.ExerciseCard
import app.exercise.ui.showTitleCard
import app.workout.exercise.ExerciseValidatedData
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

/**
 * The detail of an exercise of a validated or template workout, read only: the toolbar (back, and
 * the exercise's history, which gets the exercise's id), its media and title, each serie's values,
 * the rest time, the technician's annotations, the description and the muscle group.
 */
@Composable
fun ExerciseDetailScreen(
    onBackClick: () -> Unit,
    loading: Boolean,
    exerciseUi: ExerciseValidatedData,
    regionalSettings: RegionalConfigurationDataSettings,
    onClickNavToHistorical: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val pickerOpen = remember { mutableStateOf(false) }
    LazyColumn(modifier = modifier.fillMaxSize().background(colorResource(R.color.white))) {
        item {
            with(RewardsRequestedItem(onBackClick, { onClickNavToHistorical(exerciseUi.idExercise.toString()) })) { invoke() }
        }
        if (loading) {
            item(content = WorkoutHeaderSingletons.loadingItem)
            return@LazyColumn
        }
        item { WorkoutDetailItem(exerciseUi)(this) }
        item { showTitleCard(title = exerciseUi.title ?: exerciseUi.name.orEmpty()) }
        exerciseUi.series.forEach { serie ->
            item {
                ExerciseCard(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    titleSection = "${stringResource(R.string.txt_serie)} ${serie.numberSerie}",
                    onClickCard = {},
                    onClickActionSection = {},
                ) {
                    Column { SeriesSummary(regionalSettings, serie, 0)() }
                }
            }
        }
        item { ToolbarSectionContent(exerciseUi, pickerOpen)() }
        item { AnnotationsItemContent(exerciseUi)() }
        if (!exerciseUi.description.isNullOrBlank()) {
            item {
                Text(
                    text = exerciseUi.description,
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.body1
                )
            }
        }
        if (exerciseUi.muscleGroup != null && exerciseUi.muscleGroupSet != null) {
            item { with(WorkoutHeaderItem(exerciseUi)) { invoke() } }
        }
        item(content = WorkoutHeaderSingletons.spacerItem)
    }
}
