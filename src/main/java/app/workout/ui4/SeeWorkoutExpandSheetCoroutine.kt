/*
 * Animates the given bottom sheet to expanded, suspending until done, with the same body as
 * DetailExpandSheetCoroutine.
 */
package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

suspend fun SeeWorkoutExpandSheetCoroutine(sheetState: ModalBottomSheetState) {
    sheetState.animateTo(ModalBottomSheetValue.Expanded)
}
