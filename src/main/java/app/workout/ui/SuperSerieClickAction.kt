package app.workout.ui

import app.ui.workoutlist.WorkoutListAction
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * workoutItem must be a WorkoutSuperSerieItem, otherwise the cast throws ClassCastException before
 * onSuperSerieClick is ever invoked.
 */
internal fun SuperSerieClickAction(
    onSuperSerieClick: (WorkoutListAction) -> Unit,
    workoutItem: WorkoutItem,
    exercise: WorkoutExerciseItem
) {
    onSuperSerieClick(
        WorkoutListAction.ExerciseInSuperSerieRow(
            exercise,
            workoutItem as WorkoutSuperSerieItem
        )
    )
}
