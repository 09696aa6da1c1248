/*
 * Maps an action from the workout-level options sheet to a dialog state, a selection mode or a
 * navigation callback. Each call first launches the hiding of the sheet and then acts; any action
 * outside the handled set does nothing. The reorder branch takes a snapshot of the view model's
 * current name, favourite flag and items, and converts it with toWorkoutData before handing it
 * over.
 */
package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.ui.workoutlist.WorkoutAction
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.toWorkoutData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workout.ui.CreateAndEditBlockConfig
import workout.viewmodel.ActionsInWorkout
import workout.viewmodel.SeeWorkoutViewModel

/**
 * Handles the workout's general options: a new block opens the block dialog, the multiple actions
 * start a selection on the list, and saving opens "add to my workouts" for this workout.
 */
class WorkoutMenuClickHandler(
    private val scope: CoroutineScope,
    private val openAddOrReplaceExercise: (WorkoutExerciseItem?) -> Unit,
    private val openReorderWorkout: (WorkoutDataDto) -> Unit,
    private val viewModel: SeeWorkoutViewModel,
    private val sheetState: ModalBottomSheetState,
    private val blockDialogState: MutableState<CreateAndEditBlockConfig>,
    private val actionsInWorkout: MutableState<ActionsInWorkout?>,
    private val openSaveToMyWorkouts: (String) -> Unit,
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        scope.launch { sheetState.hide() }
        when (action) {
            // Only the first constructor argument is given and the rest keep their defaults,
            // unlike the edit path, which sets isEdition and orderToEdit.
            WorkoutAction.CREATE_BLOCK -> blockDialogState.value = CreateAndEditBlockConfig(true)
            // The four multi-selection actions share one branch: the action is stored with an
            // empty list, so each selection starts with nothing picked.
            WorkoutAction.CREATE_SUPER_SERIES,
            WorkoutAction.VALIDATE_MULTIPLE,
            WorkoutAction.CANCEL_MULTIPLE,
            WorkoutAction.DELETE_MULTIPLE -> actionsInWorkout.value = ActionsInWorkout(action, emptyList())
            // The save screen gets only the workout's id from the view model.
            WorkoutAction.ADD_TO_MY_WORKOUTS -> openSaveToMyWorkouts(viewModel.workoutId)
            // No exercise to replace: the picked ones are added to the workout.
            WorkoutAction.ADD_EXERCISE -> openAddOrReplaceExercise(null)
            // ArrayList copies workoutItems at this moment, so later changes to the view model's
            // list do not change the data passed for reordering.
            WorkoutAction.REORDER -> openReorderWorkout(
                WorkoutUiData(name = viewModel.basicDataWorkout.name, isFavorite = viewModel.basicDataWorkout.isFavorite, details = ArrayList(viewModel.workoutItems)).toWorkoutData()
            )
            else -> {}
        }
    }
}
