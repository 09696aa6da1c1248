/*
 * Shows the title in subtitle1 style with 16dp padding on every side, or empty text when the title
 * is null.
 */
package app.workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.unit.dp
import app.workout.exercise.ExerciseValidatedData

@Composable
private fun WorkoutTitleItem(workout: ExerciseValidatedData) {
    Text(
        text = workout.title ?: "",
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.subtitle1,
    )
}
