/*
 * Handles a choice from the exercise options sheet on the create-workout screen. It starts
 * CreateWorkoutDelayRoutine to hide the sheet, reads the exercise from the shared options state,
 * and then deletes it through the view model or hands it to a move callback. Every other action
 * only hides the sheet.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutAction.DELETE
import app.ui.workoutlist.WorkoutAction.MOVE_TO_NEW_EXERCISE
import app.ui.workoutlist.WorkoutAction.MOVE_TO_NEW_SUPERSERIE
import workout.viewmodel.CreateNewWorkoutViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.material.ModalBottomSheetState

class ExerciseOptionsMenuAction(
    private val scope: CoroutineScope,
    private val presenter: CreateNewWorkoutViewModel,
    private val onSuperSerie: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    private val onExercise: (WorkoutExerciseItem) -> Unit,
    private val sheetState: ModalBottomSheetState,
    private val optionsMenuState: MutableState<ElementsToSheetModalOptions?>,
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        // Hiding runs in its own coroutine, so the selected action runs without waiting for the
        // sheet to close.
        scope.launch { CreateWorkoutDelayRoutine(sheetState) }
        // The options state must hold an ExerciseOptionsMenu; null or another variant makes the
        // cast throw.
        val workoutItem = (optionsMenuState.value as ElementsToSheetModalOptions.ExerciseOptionsMenu)
        val exerciseItem = workoutItem.exercise
        when (action) {
            DELETE -> presenter.deleteItem(exerciseItem.order)
            // Null means no target superserie is given; the callback decides what that implies.
            MOVE_TO_NEW_SUPERSERIE -> onSuperSerie(exerciseItem, null)
            MOVE_TO_NEW_EXERCISE -> onExercise(exerciseItem)
            else -> {
                // Do nothing
            }
        }
    }
}
