/*
 * Handles a tap on a workout list entry by writing a new edit-dialog config into the matching
 * state. A block item fills blockState with its order and name, marked as an edit. A super-serie
 * item fills superSerieState with its order, name, series count and rest time. Both configs set
 * showDialog to true, and any other WorkoutItem type leaves both states unchanged.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import workout.ui.CreateAndEditBlockConfig
import workout.ui.EditSuperSetConfig as SuperSetConfig

class WorkoutItemHandler(
    val blockState: MutableState<CreateAndEditBlockConfig>,
    val superSerieState: MutableState<SuperSetConfig>,
) : (WorkoutItem) -> Unit {
    override fun invoke(workoutItem: WorkoutItem) {
        when (workoutItem) {
            is WorkoutBlockItem -> {
                // Assigning a new config to value is what notifies Compose readers of this state.
                blockState.value = CreateAndEditBlockConfig(
                    orderToEdit = workoutItem.order,
                    nameToEdit = workoutItem.name,
                    showDialog = true,
                    isEdition = true
                )
            }

            is WorkoutSuperSerieItem -> {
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
}
