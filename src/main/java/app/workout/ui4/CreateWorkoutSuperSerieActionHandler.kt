/*
 * Handles the action chosen in the options sheet of a super serie. Each call first starts hiding
 * the sheet. It then reads the super serie stored in the options state and either changes the view
 * model, fills the edit dialog state, or hands the super serie to one of the two callbacks. The
 * options state must already hold a super serie menu before any action arrives.
 */
package app.workout.ui4

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui.workoutlist.WorkoutAction
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workout.ui.EditSuperSetConfig as SuperSetConfig
import workout.viewmodel.CreateNewWorkoutViewModel
import workout.viewmodel.UndoSuperSerieLambda

class CreateWorkoutSuperSerieActionHandler(
    private val scope: CoroutineScope,
    private val workoutRepository: CreateNewWorkoutViewModel,
    private val onSuperSerieDelete: (superSerie: WorkoutSuperSerieItem) -> Unit,
    private val onSeriesChange: (superSerie: WorkoutSuperSerieItem, item: WorkoutExerciseItem?) -> Unit,
    private val state: SheetState,
    private val optionsState: MutableState<ElementsToSheetModalOptions?>,
    private val dialogState: MutableState<SuperSetConfig>
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        // Hiding is launched and not awaited, so the action below runs while the sheet is still
        // closing.
        scope.launch { state.hide() }
        // Throws if the options state is null or holds any other kind of options.
        val superSerie = (optionsState.`value` as ElementsToSheetModalOptions.SuperSerieOptionsMenu).superSerie

        when (action) {
            // The super serie is deleted by its order number.
            WorkoutAction.DELETE -> workoutRepository.deleteItem(superSerie.order)
            // Prefills the edit dialog with the super serie's current values and shows it, keeping
            // the order so the edit can find this super serie again.
            WorkoutAction.EDIT -> dialogState.value = SuperSetConfig(
                showDialog = true,
                orderToEdit = superSerie.order,
                name = superSerie.name,
                numLaps = superSerie.numberOfSeries,
                restTime = superSerie.restTime
            )

            // REORDER forwards the super serie unchanged to the onSuperSerieDelete callback.
            WorkoutAction.REORDER -> onSuperSerieDelete(superSerie)
            WorkoutAction.UNDO -> {
                // Undo runs in the view model's own scope, so it is tied to the view model's
                // lifecycle and not to the UI scope.
                workoutRepository.viewModelScope.launch {
                    UndoSuperSerieLambda(workoutRepository, superSerie.order)()
                }
            }

            WorkoutAction.ADD_EXERCISE -> {
                // No exercise is passed, because this action targets the super serie as a whole.
                onSeriesChange(superSerie, null)
            }

            else -> Unit
        }
    }
}
