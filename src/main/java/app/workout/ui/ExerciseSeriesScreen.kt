package app.workout.ui

import app.workout.ui4.editSerieConfigOf
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.workoutlist.WorkoutActionsProvider
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import loading.LoadingView
import ui.components.PlayerComponent
import ui.components.PlayerComponentConfig
import ui.components.PlayerPreviewImage
import ui.components.PlayerVideo
import workout.ui.EditSerieConfig

/**
 * One exercise being done: the caller's toolbar, the exercise's video, and its series, each ticked
 * off with its check, edited with a tap (onClickEditSerie gets the serie's values) and given its
 * options menu; at the foot, tick off all series, open the history, and bottomBar (the exercise's
 * options and its validation). Series of an exercise inside a superserie have no options menus: the
 * superserie holds them. The system back calls onClickBack.
 */
@Composable
fun BasePreviewWorkoutScreen(
    isLoading: Boolean,
    settings: RegionalConfigurationDataSettings,
    data: WorkoutExerciseItem,
    isExerciseSuperSerie: Boolean,
    onClickCheckSerie: (WorkoutSeries) -> Unit,
    onClickCheckAllSeries: () -> Unit,
    onClickBack: () -> Unit,
    onClickSeeHistorical: () -> Unit,
    onClickEditSerie: (EditSerieConfig) -> Unit,
    onClickShowActions: (WorkoutActionsProvider) -> Unit,
    toolbar: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    bottomBar: @Composable () -> Unit = {},
) {
    BackHandler(onBack = onClickBack)
    Column(modifier = modifier.fillMaxSize()) {
        toolbar()
        if (isLoading) {
            Box(modifier = Modifier.fillMaxSize()) { LoadingView(Modifier.align(Alignment.Center)) }
            return@Column
        }
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            PlayerComponent(
                config = PlayerComponentConfig(
                    image = PlayerPreviewImage(urlCustom = data.image, urlBasic = data.imageThumbnail),
                    video = PlayerVideo(urlCustom = data.videoEmbedded, urlBasic = data.video)
                )
            )
            data.series.forEach { serie ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = { onClickCheckSerie(serie) }) {
                        Icon(
                            imageVector = if (serie.isCompleted) Icons.Default.CheckCircle else Icons.Default.RadioButtonUnchecked,
                            contentDescription = null
                        )
                    }
                    Column(modifier = Modifier.weight(1f).clickable { onClickEditSerie(editSerieConfigOf(serie)) }) {
                        Text(text = "${stringResource(id = R.string.txt_serie)} ${serie.numberSerie}", style = MaterialTheme.typography.subtitle2)
                        Text(text = loadsOf(serie, settings), style = MaterialTheme.typography.body2)
                    }
                    if (!isExerciseSuperSerie) {
                        IconButton(onClick = { onClickShowActions(WorkoutActionsProvider.SeriesItem(serie)) }) {
                            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                        }
                    }
                }
            }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onClickCheckAllSeries) { Text(text = stringResource(id = R.string.txt_completed)) }
            TextButton(onClick = onClickSeeHistorical) { Text(text = stringResource(id = R.string.txt_historical)) }
            bottomBar()
        }
    }
}

/** "12 reps · 40 kg · RIR 2": the values the serie has, each with its unit. */
@Composable
private fun loadsOf(serie: WorkoutSeries, settings: RegionalConfigurationDataSettings): String {
    val parts = mutableListOf<String>()
    serie.volumenValue?.takeIf { it.isNotBlank() }?.let { value ->
        parts += value + (serie.volumenType?.let { " " + stringResource(id = it.abbreviation) } ?: "")
    }
    serie.intensityValue?.takeIf { it.isNotBlank() }?.let { value ->
        parts += value + if (serie.intensityType == WorkoutIntensityType.KILOGRAMS) " ${settings.kilogramsText}" else ""
    }
    serie.effortValue?.takeIf { it.isNotBlank() }?.let { value ->
        parts += (serie.effortType?.let { stringResource(id = it.resourceString) + " " } ?: "") + value
    }
    return parts.joinToString(" · ")
}
