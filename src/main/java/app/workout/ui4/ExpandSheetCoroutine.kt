/*
 * Suspends while the given modal bottom sheet animates to its fully expanded state.
 */
package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

internal suspend fun expandSheet(state: ModalBottomSheetState) {
    state.animateTo(ModalBottomSheetValue.Expanded)
}
