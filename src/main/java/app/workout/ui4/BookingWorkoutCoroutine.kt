/*
 * Hides the given modal bottom sheet, suspending the caller until the hide completes; the booking
 * action handler launches it.
 */
package app.workout.ui4

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun CoroutineScope.bookingWorkoutCoroutine(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
