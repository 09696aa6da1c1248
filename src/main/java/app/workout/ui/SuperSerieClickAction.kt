/*
 * Wraps an exercise and its parent super series in an ExerciseInSuperSerieRow action and passes it
 * to the callback.
 */
package app.workout.ui

import app.ui.workoutlist.WorkoutActionsProvider
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

internal fun SuperSerieClickAction(
    onSuperSerieClick: (WorkoutActionsProvider) -> Unit,
    workoutItem: WorkoutItem,
    exercise: WorkoutExerciseItem
) {
    // The cast throws if workoutItem is not a WorkoutSuperSerieItem.
    onSuperSerieClick(
        WorkoutActionsProvider.ExerciseInSuperSerieRow(
            exercise,
            workoutItem as WorkoutSuperSerieItem
        )
    )
}
