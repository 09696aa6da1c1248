/*
 * Handles the action chosen for an exercise inside a super serie, using a Material bottom sheet.
 * Each call starts hiding the sheet. It then reads both the super serie and the exercise from the
 * options state and dispatches on the action. Some actions update the view model, one fills the
 * dialog state, and others forward the pair to a callback.
 */
package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutListItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import app.ui.workoutlist.WorkoutActionsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workout.viewmodel.BookingWorkoutViewModel
import workout.viewmodel.DeleteExerciseFromSuperSerie

class ExerciseSuperSerieActionHandler(
    private val scope: CoroutineScope,
    private val onExerciseMoved: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    private val onSuperSerieMoved: (WorkoutSuperSerieItem, WorkoutExerciseItem) -> Unit,
    private val workoutRepository: BookingWorkoutViewModel,
    private val state: ModalBottomSheetState,
    private val optionsState: MutableState<WorkoutActionsProvider>,
    private val dialogState: MutableState<WorkoutListItem?>
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        // Hiding is not awaited, so the chosen action runs while the sheet is still closing.
        scope.launch { state.hide() }
        // Throws unless the options state holds an exercise-in-super-serie row.
        val opts = optionsState.`value` as WorkoutActionsProvider.ExerciseInSuperSerieRow
        val superSerie = opts.superSerie
        val exercise = opts.exercise

        when (action) {
            // Validating marks the exercise completed at once, with no cancellation reason.
            WorkoutAction.VALIDATE -> {
                workoutRepository.updateExerciseStateInSuperserie(
                    superSerie = superSerie,
                    exerciseToUpdate = exercise,
                    newState = StateExercise.COMPLETED,
                    cancellationReason = null
                )
            }

            // Cancelling does not change the exercise here; it only puts this pair into the dialog
            // state.
            WorkoutAction.CANCEL -> dialogState.value =
                WorkoutListItem.ExerciseInSuperSerieItem(
                    superSerie = superSerie,
                    exercise = exercise
                )

            WorkoutAction.DELETE -> {
                // Deletion runs in the view model's scope, so it is tied to the view model's
                // lifecycle.
                workoutRepository.viewModelScope.launch {
                    DeleteExerciseFromSuperSerie(workoutRepository, superSerie, exercise).invokeSuspend()
                }
            }

            WorkoutAction.SHOW_DETAILS -> {
                // The callbacks take their arguments in opposite orders: this one takes the
                // exercise first, and the next one takes the super serie first.
                onExerciseMoved(exercise, superSerie)
            }

            WorkoutAction.REPLACE -> {
                onSuperSerieMoved(superSerie, exercise)
            }

            else -> Unit
        }
    }
}
