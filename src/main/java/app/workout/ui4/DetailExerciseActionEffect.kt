/*
 * Handles an action from an exercise's options sheet. It first suspends until the sheet is hidden.
 * It then adds a series, raises the cancel-exercise dialog flag, or forwards the exercise's rest
 * time to a callback.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import app.ui.workoutlist.WorkoutAction
import workout.viewmodel.addSerie
import workout.viewmodel.DetailExerciseEditableViewModel
import extensions.asTimeValue
import time.TimeValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState
import androidx.lifecycle.viewModelScope

suspend fun DetailExerciseActionEffect(
    stateHolder: ModalBottomSheetState,
    action: WorkoutAction,
    viewModel: DetailExerciseEditableViewModel,
    onRestTimeSelected: (TimeValue) -> Unit,
    exercise: WorkoutExerciseItem,
    dialogState: MutableState<Boolean>
) {
    // Unlike the handler classes, this hide is awaited, so the branch runs only after the sheet
    // has closed.
    stateHolder.hide()
    // Branches are keyed by the action's ordinal
    when (action.ordinal) {
        // The series is added in the view model's own scope, not in the caller's coroutine.
        WorkoutAction.ADD_SERIE.ordinal -> viewModel.viewModelScope.launch {
            viewModel.addSerie()
        }
        WorkoutAction.CANCEL_EXERCISE.ordinal -> dialogState.value = true
        WorkoutAction.TIMER_CONTROL.ordinal -> {
            // The stored rest time is converted to a TimeValue before the callback receives it.
            val restTimeValue = exercise.restTime.asTimeValue()
            onRestTimeSelected(restTimeValue)
        }
        else -> {
        }
    }
}
