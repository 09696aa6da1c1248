/*
 * Shows an exercise name above a switch that reports each new checked state through
 * onSelectExercise. The column fills its space and spreads its children apart, so the name sits at
 * the top and the switch at the bottom right. The switch holds no state of its own: its position
 * is isSelected, and it changes only when the caller passes a new value back.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun ExerciseItem(
    nameExercise: String,
    isSelected: Boolean,
    enable: Boolean = true,
    onSelectExercise: (Boolean) -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Long names are cut to two lines and end with an ellipsis.
        Text(
            text = nameExercise,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.subtitle1
        )

        Box(
            modifier = Modifier.fillMaxWidth()
        ) {

            // With enable set to false, the switch is greyed out and ignores taps.
            Switch(
                checked = isSelected,
                onCheckedChange = onSelectExercise,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp, bottom = 8.dp),
                enabled = enable,
                colors = SwitchDefaults.colors()
            )
        }
    }

}
