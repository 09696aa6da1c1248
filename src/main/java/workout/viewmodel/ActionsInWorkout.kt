/*
 * Pairs one workout action with the workout items it applies to.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import app.ui.workoutlist.WorkoutAction

data class ActionsInWorkout(
    val action: WorkoutAction,
    val items: List<WorkoutItem>
)
