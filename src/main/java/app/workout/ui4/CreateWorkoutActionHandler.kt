/*
 * Dispatches actions from the create-workout options sheet. Each call launches a hide of the sheet
 * without awaiting it. It then routes the action either to a caller callback or into a Compose
 * state that the screen observes. Exercise picking and saving go through callbacks. Creating a
 * block, the super-series and multi-delete actions, and cancel confirmation are signalled by
 * writing state. Actions not listed only hide the sheet.
 */
package app.workout.ui4

import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import app.ui.workoutlist.WorkoutAction
import workout.viewmodel.ActionsInWorkout
import workout.viewmodel.CreateNewWorkoutViewModel
import workout.ui.CreateAndEditBlockConfig
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

class CreateWorkoutActionHandler(
    private val scope: CoroutineScope,
    private val onWorkoutSaved: (WorkoutDataDto) -> Unit,
    private val workoutViewModel: CreateNewWorkoutViewModel,
    private val onExerciseSelected: (WorkoutExerciseItem?) -> Unit,
    private val modalState: ModalBottomSheetState,
    private val blockDialogState: MutableState<CreateAndEditBlockConfig>,
    private val pendingActionState: MutableState<ActionsInWorkout>,
    private val showDeleteDialogState: MutableState<Boolean>
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        scope.launch {
            modalState.hide()
        }
        // Branches are keyed by the action's ordinal
        when (action.ordinal) {
            // onExerciseSelected gets null, because no existing exercise item is involved.
            WorkoutAction.ADD_EXERCISE.ordinal -> onExerciseSelected(null)
            // Opens the block dialog in its create form.
            WorkoutAction.CREATE_BLOCK.ordinal -> blockDialogState.value = CreateAndEditBlockConfig(true)
            // The pending action is recorded with an empty item list.
            WorkoutAction.CREATE_SUPER_SERIES.ordinal -> pendingActionState.value = ActionsInWorkout(
                action = WorkoutAction.CREATE_SUPER_SERIES,
                items = listOf(),
            )
            // Reorder builds a WorkoutDataDto from the view model's current name and its items,
            // each mapped to a block detail, and passes it to onWorkoutSaved.
            WorkoutAction.REORDER.ordinal -> onWorkoutSaved(
                WorkoutDataDto(
                    name = workoutViewModel.workoutName,
                    exercises = workoutViewModel.workoutItems.map { it.toWorkoutBlockDetail() }
                )
            )
            // Cancelling only raises the confirmation flag; nothing is removed here.
            WorkoutAction.CANCEL_SESSION.ordinal -> showDeleteDialogState.value = true
            WorkoutAction.DELETE_MULTIPLE.ordinal -> pendingActionState.value = ActionsInWorkout(
                action = WorkoutAction.DELETE_MULTIPLE,
                items = listOf(),
            )
            else -> {
            }
        }
    }
}
