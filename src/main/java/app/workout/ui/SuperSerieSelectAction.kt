/*
 * Passes the stored exercise to the super-serie callback with null as the second argument, turning
 * a two-argument callback into a no-argument action.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

internal class SuperSerieSelectAction(
    private val onSuperSerieSelected: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    private val workoutItem: WorkoutExerciseItem
) : () -> Unit {
    override fun invoke() {
        onSuperSerieSelected(workoutItem, null)
    }
}
