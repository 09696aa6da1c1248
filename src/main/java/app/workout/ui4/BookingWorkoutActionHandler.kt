/*
 * Turns a WorkoutAction picked from the booking screen's bottom-sheet menu into a state change or
 * a callback. Each call launches bookingWorkoutCoroutine to hide the sheet, then dispatches on the
 * action without waiting for the hide to finish. Creating a block writes workoutState, and the
 * four multi-selection actions write actionState. Adding an exercise calls onExerciseClick, and
 * reorder sends a WorkoutDataDto built from the view model to onWorkoutSaved. Any other action
 * only hides the sheet.
 */
package app.workout.ui4

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workout.ui.CreateAndEditBlockConfig
import app.ui.workoutlist.WorkoutAction
import workout.viewmodel.ActionsInWorkout
import workout.viewmodel.BookingWorkoutViewModel

/**
 * Instances act as plain functions, so they can be passed wherever a (WorkoutAction) -> Unit is
 * expected; the scope, sheet state and both state holders are supplied by the caller.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class BookingWorkoutActionHandler(
    private val scope: CoroutineScope,
    private val onExerciseClick: (WorkoutExerciseItem?) -> Unit,
    private val onWorkoutSaved: (WorkoutDataDto) -> Unit,
    private val viewModel: BookingWorkoutViewModel,
    private val state: ModalBottomSheetState,
    private val workoutState: MutableState<CreateAndEditBlockConfig>,
    private val actionState: MutableState<ActionsInWorkout?>,
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        scope.launch {
            bookingWorkoutCoroutine(state)
        }
        // Branches match WorkoutAction by declaration order
        when (action.ordinal) {
            WorkoutAction.CREATE_BLOCK.ordinal -> workoutState.value = CreateAndEditBlockConfig(true)

            WorkoutAction.ADD_EXERCISE.ordinal -> {
                onExerciseClick.invoke(null)
            }

            // Each multi-selection action stores a new ActionsInWorkout that names that same
            // action and starts with an empty items list, replacing whatever actionState held
            // before.
            WorkoutAction.CREATE_SUPER_SERIES.ordinal -> actionState.value = ActionsInWorkout(
                action = WorkoutAction.CREATE_SUPER_SERIES,
                items = emptyList()
            )

            WorkoutAction.DELETE_MULTIPLE.ordinal -> actionState.value = ActionsInWorkout(
                action = WorkoutAction.DELETE_MULTIPLE,
                items = emptyList()
            )

            WorkoutAction.VALIDATE_MULTIPLE.ordinal -> actionState.value = ActionsInWorkout(
                action = WorkoutAction.VALIDATE_MULTIPLE,
                items = emptyList()
            )

            WorkoutAction.CANCEL_MULTIPLE.ordinal -> actionState.value = ActionsInWorkout(
                action = WorkoutAction.CANCEL_MULTIPLE,
                items = emptyList()
            )

            // Builds a snapshot of the workout. Name, id, description and favorite flag come from
            // basicData, and each workout item is mapped to a block detail in list order, so a
            // list of two items gives two workoutBlocks.
            WorkoutAction.REORDER.ordinal -> {
                val workout = viewModel.basicData
                onWorkoutSaved(
                    WorkoutDataDto(
                        name = workout.name,
                        workoutId = workout.workoutId,
                        description = workout.description,
                        favorite = workout.isFavorite,
                        workoutBlocks = viewModel.workoutItems.map { item ->
                            item.toWorkoutBlockDetail()
                        }
                    )
                )
            }

            else -> {}
        }
    }
}
