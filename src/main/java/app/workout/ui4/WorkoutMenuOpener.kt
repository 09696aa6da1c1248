package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.ui.workoutlist.WorkoutActionsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opens the actions sheet on the element the member tapped; the sheet shows that element's options.
 */
class WorkoutMenuOpener(
    private val scope: CoroutineScope,
    private val selectedState: MutableState<WorkoutActionsProvider?>,
    private val sheetState: ModalBottomSheetState,
) : (WorkoutActionsProvider) -> Unit {
    override fun invoke(element: WorkoutActionsProvider) {
        selectedState.value = element
        scope.launch { sheetState.show() }
    }
}
