/*
 * Callback that stores the chosen actions provider in shared state and then opens the modal bottom
 * sheet.
 */
package app.workout.ui4

import app.ui.workoutlist.WorkoutActionsProvider
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

private class SelectionLoader(
    private val scope: CoroutineScope,
    private val selectionState: MutableState<WorkoutActionsProvider?>,
    private val dataSource: ModalBottomSheetState,
) : (WorkoutActionsProvider) -> Unit {
    override fun invoke(provider: WorkoutActionsProvider) {
        // The state is set before the launch, so the provider is already in place when the sheet
        // starts to open.
        selectionState.value = provider
        scope.launch {
            // animateTo suspends, so it runs in a coroutine, and it targets Expanded directly.
            dataSource.animateTo(ModalBottomSheetValue.Expanded)
        }
    }
}
