package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the show animation ends or is cancelled.
 */
suspend inline fun CreateWorkoutLaunchEffect(
// Shows the create-workout bottom sheet
    sheetState: ModalBottomSheetState
) {
    sheetState.show()
}
