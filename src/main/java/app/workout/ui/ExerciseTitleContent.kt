/*
 * Shows an exercise title as text in the theme's subtitle1 style, padded 16 dp.
 */
package app.workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.unit.dp

internal class ExerciseTitleContent(
    private val exerciseItem: com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
) {
    @Composable
    operator fun invoke() {
        // A null title is shown as an empty string, so the padded text slot stays in the layout.
        Text(text = exerciseItem.title ?: "", modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.subtitle1)
    }
}
