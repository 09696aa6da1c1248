package app.workout.ui

import app.workout.ui4.editSerieConfigOf
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.workoutlist.WorkoutActionsProvider
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import time.TimeValue
import workout.ui.EditSerieConfig

/**
 * One exercise being done: the caller's toolbar above the first-commit exercise screen (media,
 * execute/description tabs, series, rest time and notes). A serie's edit icon opens its options
 * menu, or, for an exercise inside a superserie (the superserie holds the menus), its editor; at
 * the foot, tick off all series, then bottomBar (the exercise's options and its validation).
 */
@Composable
fun BasePreviewWorkoutScreen(
    isLoading: Boolean,
    settings: RegionalConfigurationDataSettings,
    data: WorkoutExerciseItem,
    isExerciseSuperSerie: Boolean,
    onClickCheckAllSeries: () -> Unit,
    onClickBack: () -> Unit,
    onClickSeeHistorical: () -> Unit,
    onClickEditSerie: (EditSerieConfig) -> Unit,
    onClickShowActions: (WorkoutActionsProvider) -> Unit,
    onSaveObservations: (String) -> Unit,
    onSaveChangesTimeControl: (TimeValue) -> Unit,
    toolbar: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    bottomBar: @Composable () -> Unit = {},
) {
    Column(modifier = modifier.fillMaxSize()) {
        toolbar()
        BasePreviewWorkoutScreen(
            isLoading = isLoading,
            settings = settings,
            exercise = data,
            isFavorite = false,
            onSaveObservations = onSaveObservations,
            onSaveChangesTimeControl = onSaveChangesTimeControl,
            onClickBack = onClickBack,
            onClickNavToHistorical = onClickSeeHistorical,
            onClickActionSection = { serie ->
                if (isExerciseSuperSerie) onClickEditSerie(editSerieConfigOf(serie))
                else onClickShowActions(WorkoutActionsProvider.SeriesItem(serie))
            },
        ) {
            Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onClickCheckAllSeries) { Text(text = stringResource(id = R.string.txt_completed)) }
                bottomBar()
            }
        }
    }
}
