/*
 * Toggles the workout actions sheet using two shared states. When no action is expanded, it
 * selects EmptyItem and launches SeeWorkoutExpandSheetCoroutine with the sheet state. Otherwise it
 * only clears the expanded action. When the sheet state is null, nothing is launched.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workout.viewmodel.ActionsInWorkout
import app.ui.workoutlist.WorkoutActionsProvider
import androidx.compose.material.ModalBottomSheetState

class ToggleSheetAction(
    val sheetState: ModalBottomSheetState?,
    val expandedState: MutableState<ActionsInWorkout?>,
    val selectedState: MutableState<WorkoutActionsProvider?>,
    val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        if (expandedState.value == null) {
            selectedState.value = WorkoutActionsProvider.EmptyItem
            scope.launch { sheetState?.let { SeeWorkoutExpandSheetCoroutine(it) } }
        } else {
            expandedState.value = null
        }
    }

}
