/*
 * Renders a padded label block for an exercise, pairing its muscle-group set as the label with its
 * muscle group as the text.
 */
package app.workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.exercise.ui.LabelBlock
import app.workout.exercise.ExerciseValidatedData

class WorkoutHeaderItem(private val workoutData: ExerciseValidatedData) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Both fields must be non-null here; a null in either throws NullPointerException during
        // composition.
        LabelBlock(
            modifier = Modifier.padding(16.dp),
            labelItem = workoutData.muscleGroupSet!!,
            textItem = workoutData.muscleGroup!!
        )
    }
}
