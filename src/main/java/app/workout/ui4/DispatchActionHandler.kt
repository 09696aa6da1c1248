package app.workout.ui4

import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import app.ui.workoutlist.WorkoutAction
import workout.viewmodel.DetailExerciseEditableViewModel
import workout.ui.EditSerieConfig
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

/**
 * Forwards every action unchanged to SerieOptionsCoroutine in the given scope; this class does no
 * branching of its own and returns before that coroutine runs.
 */
class DispatchActionHandler(
    private val scope: CoroutineScope,
    private val stateHolder: ModalBottomSheetState,
    private val viewModel: DetailExerciseEditableViewModel,
    private val optionsMenuState: MutableState<ElementsToSheetModalOptions>,
    private val dialogState: MutableState<EditSerieConfig>
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        scope.launch {
            SerieOptionsCoroutine(stateHolder, action, viewModel, optionsMenuState, dialogState)
        }
    }
}
