/*
 * Binds a WorkoutItem to onItemClick and passes that item when the action is invoked.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

class EditSuperSerieAction(
	val onItemClick: (WorkoutItem) -> Unit,
	val item: WorkoutItem,
) : () -> Unit {
	override fun invoke() {
		onItemClick(item)
	}
}
