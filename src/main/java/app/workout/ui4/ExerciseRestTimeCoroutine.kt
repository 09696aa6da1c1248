/*
 * Applies a workout action picked from a sheet to one exercise item, after the sheet is hidden.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState
import app.ui.workoutlist.WorkoutAction
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import extensions.asTimeValue
import time.TimeValue
import androidx.compose.material.ModalBottomSheetState

/**
 * Runs scrollState.hide() before handling the action, whatever the action is.
 */
suspend fun exerciseRestTimeCoroutine(
    scrollState: ModalBottomSheetState,
    exerciseItem: WorkoutExerciseItem,
    action: WorkoutAction,
    loadingState: MutableState<Boolean>,
    onRestTimeChanged: (TimeValue) -> Unit
) {
    // hide suspends, so the branches below run only once the sheet has finished hiding.
    scrollState.hide()

    when (action) {
        // Only sets the loading flag; nothing in this function clears it again.
        WorkoutAction.CANCEL_EXERCISE -> loadingState.value = true
        WorkoutAction.TIMER_CONTROL -> {
            // The item's rest time is converted and passed to the callback, which applies the
            // change.
            val restTime=exerciseItem.restTime.asTimeValue()
            onRestTimeChanged(restTime)
        }
        else -> {}
    }
}
