/*
 * Returns a suspend lambda that animates the given bottom sheet to fully expanded; it must run
 * inside a coroutine.
 */
package app.workout.ui4

import androidx.compose.runtime.Composable
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

@Composable
private fun BookingExpandEffect(sheetState: ModalBottomSheetState): suspend () -> Unit = {
    sheetState.animateTo(ModalBottomSheetValue.Expanded)
}
