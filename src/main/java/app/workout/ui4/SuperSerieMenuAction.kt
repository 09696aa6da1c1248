/*
 * Handles a choice from the sheet for an exercise inside a superserie. Each call starts
 * SeeWorkoutSheetEffect and reads both the superserie and the exercise from the shared options
 * state, then branches on the action. Completion and deletion go to the view model, editing only
 * sets the selection state for the screen to react to, and the two move actions hand both items to
 * callbacks, each in its own argument order.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutAction.DELETE
import app.ui.workoutlist.WorkoutAction.EDIT
import app.ui.workoutlist.WorkoutAction.MARK_AS_COMPLETED
import app.ui.workoutlist.WorkoutAction.MOVE_TO_NEW_EXERCISE
import app.ui.workoutlist.WorkoutAction.MOVE_TO_NEW_SUPERSERIE
import app.ui.workoutlist.WorkoutListItem
import workout.viewmodel.SeeWorkoutViewModel
import workout.viewmodel.deleteExerciseToSuperSerieCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.material.ModalBottomSheetState

class SuperSerieMenuAction(
    val scope: CoroutineScope,
    private val onExerciseMovedToSuperSerie: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    private val onSuperSerieMovedToExercise: (WorkoutSuperSerieItem, WorkoutExerciseItem) -> Unit,
    private val presenter: SeeWorkoutViewModel,
    private val sheetState: ModalBottomSheetState,
    private val optionsMenuState: MutableState<ElementsToSheetModalOptions?>,
    private val selectionState: MutableState<WorkoutListItem?>,
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        // Launched without waiting, so the branch below runs straight away.
        scope.launch { SeeWorkoutSheetEffect(sheetState) }
        // The options state must hold an ExerciseInSuperSerieOptionMenu; null or another variant
        // makes the cast throw.
        val exercisesInSuperSerie = (optionsMenuState.value as ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu)
        val superSerieBlock = exercisesInSuperSerie.superSerie
        val exerciseItem = exercisesInSuperSerie.exercise
        when (action) {
            MARK_AS_COMPLETED -> {
                // Unlike the plain exercise case, completion is addressed by the superserie and
                // exercise items instead of by an order.
                presenter.updateExerciseStateInSuperserie(
                    superSerieBlock,
                    exerciseItem,
                    StateExercise.COMPLETED,
                    null
                )
            }

            EDIT -> {
                // Selecting the exercise with its superserie is all that happens here; the screen
                // decides what editing shows.
                selectionState.value =
                    WorkoutListItem.ExerciseInSuperSerieItem(
                        exerciseItem,
                        superSerieBlock,
                    )
            }

            // Deletion runs through launchEdit, so it is started by the view model and not awaited
            // here.
            DELETE -> presenter.launchEdit {
                deleteExerciseToSuperSerieCoroutine(presenter, superSerieBlock, exerciseItem)
            }
            MOVE_TO_NEW_SUPERSERIE -> onExerciseMovedToSuperSerie(
                (exerciseItem),
                (superSerieBlock)
            )
            // The superserie comes first here, the reverse of the order used for
            // MOVE_TO_NEW_SUPERSERIE.
            MOVE_TO_NEW_EXERCISE -> onSuperSerieMovedToExercise(
                superSerieBlock,
                exerciseItem,
            )

            else -> {
                // Do nothing
            }
        }
    }
}
