package app.workout.ui4

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import workout.viewmodel.ActionsInWorkout

/**
 * Adds or removes an item in the current selection held by workoutState.
 */
class WorkoutItemToggler(
    private val workoutState: MutableState<ActionsInWorkout?>
) : (WorkoutItem) -> Unit {
    override fun invoke(item: WorkoutItem) {
        // Throws if no ActionsInWorkout is held.
        val data = workoutState.value!!
        val oldItems = data.items
        // Items are matched by their order; a matching item is removed, otherwise the item is appended.
        val alreadySelected = oldItems.any { it.order == item.order }
        val newItems = if (alreadySelected) {
            // Every item sharing that order is removed, so duplicates are cleared together.
            oldItems.filterNot { it.order == item.order }
        } else {
            oldItems + item
        }

        workoutState.value = data.copy(items = newItems)
    }
}
