/*
 * Toggles a workout item in the pending action's selection by order, and assigns a new
 * ActionsInWorkout that keeps the same action.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import workout.viewmodel.ActionsInWorkout

private class ToggleWorkoutItem(
    val itemsState: MutableState<ActionsInWorkout?>,
) : (WorkoutItem) -> Unit {
    override fun invoke(item: WorkoutItem) {
        // Throws if no action is pending.
        val dialogState = itemsState.value!!
        itemsState.value = ActionsInWorkout(
            action = dialogState.action,
            items = if (itemsState.value!!.items.any { it.order == item.order }) {
                // filterNot drops every item with that order, not just the first one.
                itemsState.value!!.items.filterNot { it.order == item.order }
            } else {
                itemsState.value!!.items + item
            }
        )
    }
}
