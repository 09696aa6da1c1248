/*
 * Turns each workout action into a new coroutine in the given scope. That coroutine passes the
 * sheet state, the action and both mutable states to SupersetSerieSync.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState
import app.ui.workoutlist.WorkoutAction
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workout.ui.EditSerieConfig
import androidx.compose.material.ModalBottomSheetState

class ExerciseActionHandler(
    private val scrollState: ModalBottomSheetState,
    private val sheetState: MutableState<ElementsToSheetModalOptions?>,
    private val exerciseState: MutableState<EditSerieConfig?>,
    private val scope: CoroutineScope
) : (WorkoutAction) -> Unit {

    override fun invoke(action: WorkoutAction) {
        // invoke returns right away, before SupersetSerieSync has run.
        scope.launch {
            SupersetSerieSync(scrollState, action, sheetState, exerciseState)
        }
    }
}
