/*
 * Forwards every rest-time menu action for a single exercise, whatever its kind, to
 * exerciseRestTimeCoroutine in a launched coroutine. The call also receives the sheet state, the
 * exercise, the visibility flag and the callback that gets the new TimeValue. The handler does no
 * branching of its own and returns before the coroutine finishes.
 */
package app.workout.ui4

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import time.TimeValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.workoutlist.WorkoutAction

@OptIn(ExperimentalMaterialApi::class)
internal class ExerciseRestTimeActionHandler(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val onEvent: (TimeValue) -> Unit,
    private val exercise: WorkoutExerciseItem,
    private val isSheetVisible: MutableState<Boolean>,
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        scope.launch {
            // The parameter names differ from the field names: state goes in as scrollState and
            // isSheetVisible as loadingState.
            exerciseRestTimeCoroutine(
                scrollState = state,
                exerciseItem = exercise,
                action = action,
                loadingState = isSheetVisible,
                onRestTimeChanged = onEvent
            )
        }
    }
}
