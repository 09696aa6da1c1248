/*
 * Draws the exercise cards of a workout list in Compose: a plain exercise card, a super-series
 * card that wraps its exercises, and the exercise card used inside it. All three share one private
 * row of image, title, summary and optional state icon. Each one stops responding to clicks while
 * isReorder or isEditing is set.
 */
package editparameters

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise

/**
 * An exercise of a workout list: its picture, title and summary ([actions]). A card being
 * reordered or edited does not react to clicks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExerciseCard(
    modifier: Modifier = Modifier,
    exerciseImage: String,
    title: String,
    actions: String,
    onClick: () -> Unit,
    isReorder: Boolean = false,
    isEditing: Boolean = false,
) {
    Card(onClick = onClick, modifier = modifier.fillMaxWidth(), enabled = !isReorder && !isEditing, elevation = 3.dp) {
        // Passes a null state icon, so the standalone card never shows a trailing icon.
        ExerciseRow(exerciseImage, title, actions, null)
    }
}

/**
 * A super series: its name, series, rest time and number of exercises over its exercises
 * ([content]). A long press starts a selection unless the list is being reordered or edited.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SuperSerieItem(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    name: String,
    restTime: Int,
    numberOfSeries: Int,
    numberOfExercises: Int,
    isReorder: Boolean = false,
    isEditing: Boolean = false,
    content: @Composable () -> Unit,
) {
    // locked is true if either flag is set, and it disables both the click and the long press at
    // once.
    val locked = isReorder || isEditing
    Card(
        modifier = modifier.fillMaxWidth().combinedClickable(
            enabled = !locked,
            onClick = onClick,
            onLongClick = onLongClick,
        ),
        elevation = 3.dp,
    ) {
        Column {
            Text(text = name, modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp), style = MaterialTheme.typography.subtitle1)
            // With 3 series, 60 seconds of rest and 4 exercises this reads "3 | <rest label> 60s |
            // 4"; the two counts carry no unit labels.
            Text(
                text = "$numberOfSeries | ${stringResource(R.string.txt_rest_time_label)} ${restTime}s | $numberOfExercises",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                style = MaterialTheme.typography.body2,
            )
            // The caller's content is drawn below the two header lines, inside the same card and
            // its click area.
            content()
        }
    }
}

/**
 * An exercise inside a super series: picture, title, summary and, when done or cancelled, its
 * [state] icon.
 */
@Composable
fun SuperSerieExerciseCard(
    exerciseImage: String,
    title: String,
    actions: String,
    isReorder: Boolean,
    isEditing: Boolean,
    isSelected: Boolean,
    isCompleted: Boolean,
    state: StateExercise,
    showMenu: Boolean,
    onClick: () -> Unit,
) {
    val clickable = !isReorder && !isEditing
    Column(modifier = Modifier.fillMaxWidth().combinedClickableIf(clickable, onClick)) {
        // The state's own iconResource takes precedence. Only when it is null does isCompleted
        // fall back to the green check; otherwise no icon is drawn.
        ExerciseRow(exerciseImage, title, actions, state.iconResource ?: if (isCompleted) R.drawable.ic_check_circle_green else null)
    }
}

/**
 * Wraps combinedClickable so the opt-in to the experimental API stays on this one helper rather
 * than on the composable that uses it.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun Modifier.combinedClickableIf(enabled: Boolean, onClick: () -> Unit): Modifier =
    combinedClickable(enabled = enabled, onClick = onClick)

/**
 * Shared layout: a cropped 56 dp image, then the title and summary in a column that takes the
 * remaining width, then an optional 24 dp icon.
 */
@Composable
private fun ExerciseRow(image: String, title: String, summary: String, stateIcon: Int?) {
    Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(model = image, contentDescription = title, modifier = Modifier.size(56.dp), contentScale = ContentScale.Crop)
        // weight(1f) makes the text column absorb the free width, which keeps the trailing icon
        // pinned to the right edge.
        Column(modifier = Modifier.padding(horizontal = 12.dp).weight(1f)) {
            Text(text = title, style = MaterialTheme.typography.subtitle1)
            Text(text = summary, style = MaterialTheme.typography.body2)
        }
        if (stateIcon != null) {
            // The icon is decorative: its contentDescription is null, so accessibility services
            // skip it.
            Icon(painter = painterResource(stateIcon), contentDescription = null, modifier = Modifier.size(24.dp))
        }
    }
}

