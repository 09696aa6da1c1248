/*
 * Renders an exercise's muscle group set and muscle group as a padded label block.
 */
package app.workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class MuscleGroupItemContent(
    private val exerciseItem: com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
) {
    @Composable
    operator fun invoke() {
        // Both muscleGroupSet and muscleGroup must be non-null, or the !! assertions throw
        // NullPointerException.
        app.exercise.ui.LabelBlock(
            modifier = Modifier.padding(16.dp),
            labelItem = exerciseItem.muscleGroupSet!!,
            textItem = exerciseItem.muscleGroup!!
        )
    }
}
