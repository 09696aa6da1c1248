/*
 * Callback that stores the chosen actions provider in shared state and then opens the modal bottom
 * sheet through show(), which leaves the target sheet value to ModalBottomSheetState.
 */
package app.workout.ui4

import app.ui.workoutlist.WorkoutActionsProvider
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

private class SelectionReloader(
    private val scope: CoroutineScope,
    private val selectionState: MutableState<WorkoutActionsProvider?>,
    private val dataSource: ModalBottomSheetState,
) : (WorkoutActionsProvider) -> Unit {
    override fun invoke(provider: WorkoutActionsProvider) {
        selectionState.value = provider
        scope.launch {
            // show() suspends until the animation ends, so it runs in a coroutine launched in
            // scope.
            dataSource.show()
        }
    }
}
