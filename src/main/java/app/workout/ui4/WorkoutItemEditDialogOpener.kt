/*
 * A click handler that opens the right edit dialog for a tapped workout item by writing a new
 * config into the matching MutableState. A block fills the block config in edition mode with its
 * order and name. A super set fills the super set config with its order, name, series count and
 * rest time.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState
import workout.ui.CreateAndEditBlockConfig
import workout.ui.EditSuperSetConfig as SuperSetConfig
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/** Abre el diálogo de edición del bloque o de la superserie pulsados. */
class WorkoutItemEditDialogOpener(
    private val blockState: MutableState<CreateAndEditBlockConfig>,
    private val superSetState: MutableState<SuperSetConfig>,
) : (WorkoutItem) -> Unit {
    override fun invoke(item: WorkoutItem) {
        // Only the two listed subtypes write state. Any other WorkoutItem leaves both dialogs
        // unchanged.
        when(item){
            is WorkoutBlockItem -> blockState.value = CreateAndEditBlockConfig(
                showDialog = true,
                isEdition = true,
                orderToEdit = item.order,
                nameToEdit = item.name
            )
            is WorkoutSuperSerieItem -> superSetState.value = SuperSetConfig(
                showDialog = true,
                orderToEdit = item.order,
                name = item.name,
                numLaps = item.numberOfSeries,
                restTime = item.restTime
            )
        }
    }
}
