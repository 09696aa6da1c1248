/*
 * Toggles a workout item in the pending action's selection by order: a matching item is dropped,
 * otherwise the item is appended. For example, orders [1, 3] toggled by 3 give [1], and toggled by
 * 2 give [1, 3, 2].
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import workout.viewmodel.ActionsInWorkout

private class ToggleWorkoutItemAlt(
    val itemsState: MutableState<ActionsInWorkout?>,
) : (WorkoutItem) -> Unit {
    override fun invoke(item: WorkoutItem) {
        val dialogState = itemsState.value!!
        itemsState.value = ActionsInWorkout(
            action = dialogState.action,
            items = if (itemsState.value!!.items.any { it.order == item.order }) {
                itemsState.value!!.items.filterNot { it.order == item.order }
            } else {
                itemsState.value!!.items + item
            }
        )
    }
}
