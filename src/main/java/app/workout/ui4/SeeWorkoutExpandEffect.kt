/*
 * Suspends until the bottom sheet has finished animating to its fully expanded state.
 */
package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

suspend inline fun SeeWorkoutExpandEffect(
// Expands the see-workout bottom sheet
    sheetState: ModalBottomSheetState
) {
    sheetState.animateTo(ModalBottomSheetValue.Expanded)
}
