/*
 * Holds two stateless composables for workout screens: a flat top bar and the header row of an
 * exercise. ToolbarBasic lays out an optional back button, a weighted title slot and trailing
 * actions inside a white TopAppBar with no elevation. WorkoutExerciseItemHeader builds the name, a
 * caption joined from the optional muscle group and series count, and a state icon that appears
 * only outside preview. All content comes from the parameters.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

/**
 * A white top bar: the back arrow (when backIcon) calling onBack, the caller's title filling the
 * middle and the caller's action icons at the end.
 */
@Composable
fun ToolbarBasic(
    backIcon: Boolean,
    customTitle: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    onBack: () -> Unit,
) {
    TopAppBar(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = colorResource(id = R.color.white),
        elevation = 0.dp
    ) {
        // Without the back button, a 16 dp spacer keeps the title away from the start edge.
        if (backIcon) {
            IconButton(onClick = onBack) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_left_back),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(id = R.dimen.size_icon_toolbar)),
                    tint = colorResource(id = R.color.gray_tint_icon)
                )
            }
        } else {
            Spacer(modifier = Modifier.width(16.dp))
        }
        // weight(1f) gives the title all the width left after the back button and the actions,
        // which pushes the actions to the end.
        Box(modifier = Modifier.weight(1f)) { customTitle() }
        actions()
    }
}

/**
 * The exercise's name over its muscle group and series count, with the state icon once it is done
 * or cancelled. The preview (a workout not started) leaves the state out.
 */
@Composable
fun WorkoutExerciseItemHeader(
    isPreview: Boolean,
    data: WorkoutExerciseItem,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            // name comes first; title is the fallback, and the text is empty when both are null.
            Text(text = data.name ?: data.title.orEmpty(), style = MaterialTheme.typography.subtitle1)
            // A blank muscle group or zero series is dropped, so the caption has zero, one or two
            // parts; for example, muscle group "Legs" with 3 series gives "Legs · 3 " followed by
            // the txt_serie text.
            val detail = listOfNotNull(
                data.muscleGroup?.takeIf { it.isNotBlank() },
                data.series.size.takeIf { it > 0 }?.let { "${it} ${stringResource(id = R.string.txt_serie)}" }
            ).joinToString(" · ")
            // When both parts are dropped, no caption Text is emitted at all.
            if (detail.isNotEmpty()) Text(text = detail, style = MaterialTheme.typography.caption)
        }
        val stateIcon = data.state.iconResource
        // The icon needs all three: not a preview, a state other than PENDING, and a non-null icon
        // resource for that state.
        if (!isPreview && data.state != StateExercise.PENDING && stateIcon != null) {
            Icon(painter = painterResource(id = stateIcon), contentDescription = null, modifier = Modifier.size(24.dp))
        }
    }
}
