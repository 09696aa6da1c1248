/*
 * Wraps one exercise, its view model, the sheet state and the dialog flag so that any
 * WorkoutAction can be handed to DetailExerciseActionEffect. All branching lives in that effect;
 * the handler only starts it in the given scope.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import app.ui.workoutlist.WorkoutAction
import workout.viewmodel.DetailExerciseEditableViewModel
import time.TimeValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

class ExerciseMenuActionHandler(
    private val scope: CoroutineScope,
    private val stateHolder: ModalBottomSheetState,
    private val viewModel: DetailExerciseEditableViewModel,
    private val onRestTimeSelected: (TimeValue) -> Unit,
    private val exercise: WorkoutExerciseItem,
    private val dialogState: MutableState<Boolean>,
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        // The handler returns as soon as the coroutine is launched, before the effect has run.
        scope.launch {
            DetailExerciseActionEffect(
                stateHolder,
                action,
                viewModel,
                onRestTimeSelected,
                exercise,
                dialogState
            )
        }
    }
}
