/*
 * Renders the detail page for one exercise-bank item inside a Scaffold. A bottom button hands the
 * same item back to the caller. A scrollable column holds a top bar, a media player fed from the
 * item's image and video URLs, the title and the description. For some objective types it also
 * adds a muscle-group block. Apart from the scroll position the screen keeps no state of its own,
 * and back navigation and the add-or-replace outcome are left to the two callbacks.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import app.exercise.ui.LabelBlock
import app.exercise.ui.showDateHeader
import app.clicks.MuscleGroupIcons
import ui.components.IconTextButton
import ui.components.PlayerComponent
import ui.components.PlayerComponentConfig
import ui.components.PlayerPreviewImage
import ui.components.PlayerTopBar
import ui.components.PlayerVideo
import ui.components.ToolbarConfig
import ui.theme.bodyTextStyle
import androidx.compose.material.MaterialTheme

/**
 * The isReplace flag only changes the button label. Either way onClickAddOrReplaceExercise
 * receives the unchanged exercise, so the caller decides what adding or replacing means.
 */
@Composable
fun ExerciseBankDetailScreen(
    onBackPressed: () -> Unit,
    exercise: ExerciseBankItem,
    isReplace: Boolean,
    onClickAddOrReplaceExercise: (ExerciseBankItem) -> Unit,
) {
    Scaffold(
        bottomBar = {
            IconTextButton(
                text = if (isReplace) {
                    stringResource(id = R.string.btn_txt_replace)
                } else {
                    stringResource(id = R.string.txt_btn_add)
                },
                onClickButton = { onClickAddOrReplaceExercise(exercise) }
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
            ) {
                // The top bar sits inside the scrolling column, so it scrolls away with the
                // content instead of staying pinned. Its back icon uses the white color resource
                // and the bar has zero elevation.
                PlayerTopBar(
                    config = ToolbarConfig(
                        isBack = true,
                        onClickBack = onBackPressed,
                        colorComponent = colorResource(id = R.color.white)
                    ),
                    elevation = 0.dp
                )
                // Each media slot pairs a custom source with a basic one. The main image URL is
                // always passed, while the basic image URL is null whenever imageSecondary is
                // absent, and both video URLs come straight from the item.
                PlayerComponent(
                    config = PlayerComponentConfig(
                        image = PlayerPreviewImage(
                            urlCustom = exercise.image.url,
                            urlBasic = exercise.imageSecondary?.url
                        ),
                        video = PlayerVideo(
                            urlCustom = exercise.urlVideoCustomEmbedded,
                            urlBasic = exercise.urlVideoEmbedded
                        )
                    )
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = exercise.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.h6
                )
                Spacer(modifier = Modifier.height(22.dp))
                Text(
                    text = stringResource(id = R.string.txt_exercise_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.subtitle2
                )
                Spacer(modifier = Modifier.height(18.dp))
                // When the item's description is null, a fixed placeholder string resource is
                // shown in its place.
                Text(
                    text = exercise.description
                        ?: stringResource(id = R.string.txt_not_description_exercise),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = bodyTextStyle()
                )
                // Muscle group section only for objective types 7 and 5
                if (exercise.idTypeObjetive == 7 || exercise.idTypeObjetive == 5) {
                    Spacer(modifier = Modifier.height(22.dp))
                    Text(
                        text = stringResource(id = R.string.txt_muscle_group_label),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        style = MaterialTheme.typography.subtitle2
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    // If idGroupMuscle has no entry in MuscleGroupIcons.iconsByGroup, getOrElse
                    // falls back to the img_todos drawable instead of failing, so an id missing
                    // from the map still shows that generic icon.
                    showDateHeader(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        icon = MuscleGroupIcons.iconsByGroup.getOrElse(exercise.idGroupMuscle) { R.drawable.img_todos },
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // orEmpty turns null set or group names into empty strings, so the block still
                    // renders, with blank text.
                    LabelBlock(
                        modifier = Modifier.padding(16.dp),
                        labelItem = exercise.groupMuscleSet.orEmpty(),
                        textItem = exercise.groupMuscle.orEmpty()
                    )
                }
                // Adds 152 dp of empty space after the last block, so the content can scroll past
                // its own end.
                Spacer(modifier = Modifier.height(152.dp))
            }
        },
    )
}
