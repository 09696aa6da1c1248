package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import workout.viewmodel.ActionsInWorkout

/**
 * Chooses which callback a tap on an exercise row reaches, depending on whether superSerie is
 * present.
 */
class WorkoutExerciseClickAction(
    private val superSerie: ActionsInWorkout?,
    private val onSuperSerieClick: (
        exerciseItem: WorkoutExerciseItem,
        superSerieItem: WorkoutSuperSerieItem
    ) -> Unit,
    private val exerciseItem: WorkoutExerciseItem,
    private val workoutItem: WorkoutItem,
    private val onWorkoutClick: (workoutItem: WorkoutItem) -> Unit
) : () -> Unit {

    override fun invoke() {
        // With no superSerie, an exercise inside a super-serie goes to the super-serie callback
        // with that super-serie; otherwise the workout callback runs.
        if (superSerie == null && workoutItem is WorkoutSuperSerieItem) {
            onSuperSerieClick(exerciseItem, workoutItem)
        } else {
            onWorkoutClick(workoutItem)
        }
    }
}
