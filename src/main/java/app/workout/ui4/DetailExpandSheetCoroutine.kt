/*
 * Suspends while the given modal bottom sheet animates to its fully expanded state.
 */
package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

suspend fun DetailExpandSheetCoroutine(sheetState: ModalBottomSheetState) {
    sheetState.animateTo(ModalBottomSheetValue.Expanded)
}
