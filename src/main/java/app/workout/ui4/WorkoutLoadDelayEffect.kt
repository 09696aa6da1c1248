/*
 * Suspends until the given bottom sheet has finished showing, then returns.
 */
package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState

suspend fun WorkoutLoadDelayEffect(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
