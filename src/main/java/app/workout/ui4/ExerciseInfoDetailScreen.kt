/*
 * Shows one exercise under a top bar that always holds its title and back arrow, and then either a
 * centred loading spinner or the loaded body. The body is a scrolling column with the player, the
 * description, an optional muscle-group block and optional staff notes, and a history button sits
 * below it. All text and media come from exerciseUi, and the two user actions go out through
 * onBackClick and onClickDetail.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.LabelBlock
import app.workout.exercise.ExerciseValidatedData
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import loading.LoadingView
import ui.components.IconTextButton
import ui.components.PlayerComponent
import ui.components.PlayerComponentConfig
import ui.components.PlayerPreviewImage
import ui.components.PlayerTopBar
import ui.components.PlayerVideo
import ui.components.ToolbarConfig
import ui.theme.bodyTextStyle

/**
 * Detail of one exercise of a workout: its video, description, muscle group and the staff's notes,
 * with a button that opens the exercise's history.
 */
@Composable
fun ExerciseDetailScreen(
    onBackClick: () -> Unit,
    loading: Boolean,
    exerciseUi: ExerciseValidatedData,
    settings: RegionalConfigurationDataSettings,
    onClickDetail: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The top bar is composed before the loading check, so the back arrow stays usable while the
    // spinner shows.
    Column(modifier = modifier.fillMaxSize()) {
        PlayerTopBar(
            config = ToolbarConfig(
                titleText = exerciseUi.title,
                isBack = true,
                onClickBack = onBackClick,
                colorComponent = colorResource(id = R.color.white)
            ),
            elevation = 0.dp
        )
        if (loading) {
            Box(modifier = Modifier.fillMaxSize()) {
                LoadingView(Modifier.align(Alignment.Center))
            }
            // Leaving the Column's content lambda here means that while loading, neither the
            // scrolling body nor the history button is composed.
            return@Column
        }
        // weight(1f) gives this column only the height the top bar and button leave free, so the
        // button stays below it and only the body scrolls.
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            // The preview image gets only a custom URL; the video passes the embedded URL as
            // custom and the plain video URL as basic.
            PlayerComponent(
                config = PlayerComponentConfig(
                    image = PlayerPreviewImage(urlCustom = exerciseUi.image, urlBasic = null),
                    video = PlayerVideo(urlCustom = exerciseUi.videoEmbedded, urlBasic = exerciseUi.video)
                )
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.txt_exercise_description),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                style = MaterialTheme.typography.subtitle2
            )
            // takeUnless turns a null, empty or whitespace-only description into null, so the
            // elvis falls back to the placeholder text; for example "  " shows
            // txt_not_description_exercise.
            Text(
                text = exerciseUi.description.takeUnless { it.isNullOrBlank() }
                    ?: stringResource(id = R.string.txt_not_description_exercise),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                style = bodyTextStyle()
            )
            // Only muscleGroup gates the block; a null muscleGroupSet still shows the block, with
            // an empty label through orEmpty.
            if (exerciseUi.muscleGroup != null) {
                LabelBlock(
                    modifier = Modifier.padding(16.dp),
                    labelItem = exerciseUi.muscleGroupSet.orEmpty(),
                    textItem = exerciseUi.muscleGroup.orEmpty()
                )
            }
            // The heading and the notes appear together, and only when the staff notes hold some
            // non-whitespace text.
            if (!exerciseUi.observationsStaff.isNullOrBlank()) {
                Text(
                    text = stringResource(id = R.string.txt_observations_label),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.subtitle2
                )
                Text(
                    text = exerciseUi.observationsStaff.orEmpty(),
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    style = bodyTextStyle()
                )
            }
        }
        // It sits outside the scrolling column, so it stays visible below the body whenever the
        // content has loaded.
        IconTextButton(
            text = stringResource(id = R.string.txt_historical),
            onClickButton = onClickDetail
        )
    }
}
