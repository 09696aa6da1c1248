package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState

/**
 * Despite the name, it adds no delay and simply shows the sheet.
 */
suspend inline fun BookingWorkoutDelayEffect(
// Booking workout bottom sheet effect
    sheetState: ModalBottomSheetState
) {
    sheetState.show()
}
