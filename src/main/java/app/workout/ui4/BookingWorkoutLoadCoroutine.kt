/*
 * Hides the given modal bottom sheet, suspending the caller until the hide completes, so it must
 * run inside a coroutine.
 */
package app.workout.ui4

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun CoroutineScope.bookingWorkoutLoadCoroutine(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
