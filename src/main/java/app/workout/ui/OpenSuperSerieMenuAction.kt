/*
 * Wraps the bound item in WorkoutActionsProvider.SuperSerieRow and passes it to
 * onSuperSerieSelected when invoked.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

import app.ui.workoutlist.WorkoutActionsProvider

class OpenSuperSerieMenuAction(
	val onSuperSerieSelected: (WorkoutActionsProvider) -> Unit,
	val item: WorkoutItem,
) : () -> Unit {
	override fun invoke() {
		// item must be a WorkoutSuperSerieItem; any other WorkoutItem makes this cast throw
		// ClassCastException.
		val selectedItem = WorkoutActionsProvider.SuperSerieRow(item as WorkoutSuperSerieItem)
		onSuperSerieSelected(selectedItem)
	}
}
