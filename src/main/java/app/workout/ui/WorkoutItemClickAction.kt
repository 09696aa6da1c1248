/*
 * Binds one workout item to a click callback, giving a no-argument function that passes that item
 * on.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

class WorkoutItemClickAction(
    private val onItemClick: (workoutItem: WorkoutItem) -> Unit,
    private val workoutItem: WorkoutItem
) : () -> Unit {

    override fun invoke() {
        onItemClick(workoutItem)
    }
}
