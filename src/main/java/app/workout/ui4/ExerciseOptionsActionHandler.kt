/*
 * Handles an action picked from an exercise's options sheet on the workout view screen. Each call
 * launches a coroutine to hide the sheet, reads the exercise from menuState, then dispatches on
 * the action. Validate marks the exercise completed through the view model, and cancel stores an
 * index item for the exercise's order in sheetState. Show details and replace hand the exercise to
 * their callbacks, delete removes it by order, and any other action only hides the sheet.
 */
package app.workout.ui4

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutActionsProvider
import app.ui.workoutlist.WorkoutListItem
import workout.viewmodel.SeeWorkoutViewModel
import workout.viewmodel.updateExerciseStateCoroutine

@OptIn(ExperimentalMaterialApi::class)
internal class ExerciseOptionsActionHandler(
    private val scope: CoroutineScope,
    private val onSuperSerie: (exercise: WorkoutExerciseItem, superSerie: WorkoutSuperSerieItem?) -> Unit,
    private val viewModel: SeeWorkoutViewModel,
    private val onExercise: (WorkoutExerciseItem) -> Unit,
    private val state: ModalBottomSheetState,
    private val menuState: MutableState<WorkoutActionsProvider?>,
    private val sheetState: MutableState<WorkoutListItem?>,
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        scope.launch {
            state.hide()
        }
        // The cast throws if menuState is null or holds a provider other than ExerciseItem, so
        // invoke may only be called while an exercise menu is open.
        val exercise =
            (menuState.value as WorkoutActionsProvider.ExerciseItem).exercise

        // Branches match WorkoutAction by declaration order
        when (action.ordinal) {
            WorkoutAction.VALIDATE.ordinal -> {
                // The state update runs inside the suspending block given to launchEdit, setting
                // COMPLETED for the exercise found by its order, with null as the third argument.
                viewModel.launchEdit {
                    viewModel.updateExerciseStateCoroutine(StateExercise.COMPLETED, exercise.order, null)
                }
            }

            WorkoutAction.CANCEL.ordinal -> {
                sheetState.value = WorkoutListItem.IndexItem(exercise.order)
            }

            WorkoutAction.SHOW_DETAILS.ordinal -> {
                // Details go through the super-series callback, with null passed as the super
                // series.
                onSuperSerie(exercise, null)
            }

            WorkoutAction.REPLACE.ordinal -> {
                onExercise(exercise)
            }

            WorkoutAction.DELETE.ordinal -> {
                // The exercise's order value is what is passed as the index of the item to delete.
                viewModel.deleteItem(itemToDeleteIndex = exercise.order)
            }

            else -> {}
        }
    }
}
