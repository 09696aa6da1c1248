/*
 * Handles a choice from the exercise sheet on the booking screen. Each call starts
 * BookingWorkoutSheetEffect, reads the exercise from the shared options state, and branches on the
 * action. Validation runs as a coroutine on the view model, cancellation only sets the selection
 * state for the screen to react to, deletion goes to the view model, and the details and replace
 * actions are passed on to the screen's callbacks. Actions without a branch still trigger the
 * sheet effect.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import app.ui.workoutlist.WorkoutActionsProvider
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutAction.DELETE
import app.ui.workoutlist.WorkoutAction.CANCEL
import app.ui.workoutlist.WorkoutAction.REPLACE
import app.ui.workoutlist.WorkoutAction.SHOW_DETAILS
import app.ui.workoutlist.WorkoutAction.VALIDATE
import app.ui.workoutlist.WorkoutListItem
import workout.viewmodel.BookingWorkoutViewModel
import workout.viewmodel.BookingUpdateExerciseStateCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.material.ModalBottomSheetState

class ExerciseMenuAction(
    val scope: CoroutineScope,
    private val onSuperSerieMoved: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    private val presenter: BookingWorkoutViewModel,
    private val onExerciseMoved: (WorkoutExerciseItem) -> Unit,
    private val sheetState: ModalBottomSheetState,
    private val optionsMenuState: MutableState<WorkoutActionsProvider>,
    private val selectionState: MutableState<WorkoutListItem?>,
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        // Started in its own coroutine so the branch below is not delayed by it.
        scope.launch { BookingWorkoutSheetEffect(sheetState) }
        // Requires the options state to hold an ExerciseItem; any other value makes the cast
        // throw.
        val workoutItem = (optionsMenuState.value as WorkoutActionsProvider.ExerciseItem)
        val exerciseItem = workoutItem.exercise
        when (action) {
            VALIDATE -> {
                scope.launch {
                    // Builds the update for the exercise at this order with state COMPLETED and a
                    // null final argument, then invokes it inside the coroutine.
                    BookingUpdateExerciseStateCoroutine(presenter, StateExercise.COMPLETED, exerciseItem.order, null)()
                }
            }

            // Cancelling opens the cancel reason dialog for the exercise at its order, unlike the
            // superserie case, which passes both items.
            CANCEL -> selectionState.value =
                WorkoutListItem.IndexItem(
                    exerciseItem.order,
                )

            // Deletion is addressed by the exercise's order, not by the item itself.
            DELETE -> presenter.deleteItem(exerciseItem.order)
            // Passes null as the superserie, so the callback gets only the exercise.
            SHOW_DETAILS -> onSuperSerieMoved(exerciseItem, null)
            REPLACE -> onExerciseMoved(exerciseItem)
            else -> {
                // Do nothing
            }
        }
    }
}
