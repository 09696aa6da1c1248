/*
 * Callback that opens the matching edit dialog for a workout item. A block item fills the block
 * config and a super serie item fills the super-set config. Each one sets showDialog to true and
 * carries the item's order, so the edit targets that item.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState
import workout.ui.CreateAndEditBlockConfig
import workout.ui.EditSuperSetConfig as SuperSetConfig
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

private class WorkoutItemStateUpdater(
    private val blockState: MutableState<CreateAndEditBlockConfig?>,
    private val superSerieState: MutableState<SuperSetConfig?>,
) : (WorkoutItem) -> Unit {
    override fun invoke(workoutItem: WorkoutItem) {
        // Any other WorkoutItem type matches neither branch and leaves both states unchanged.
        if (workoutItem is WorkoutBlockItem) {
            blockState.value = CreateAndEditBlockConfig(
                orderToEdit = workoutItem.order,
                nameToEdit = workoutItem.name,
                showDialog = true,
                isEdition = true,
            )
        } else if (workoutItem is WorkoutSuperSerieItem) {
            // numberOfSeries becomes numLaps, and restTime is copied as it is.
            superSerieState.value = SuperSetConfig(
                showDialog = true,
                orderToEdit = workoutItem.order,
                name = workoutItem.name,
                numLaps = workoutItem.numberOfSeries,
                restTime = workoutItem.restTime
            )
        }
    }
}
