package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState


/**
 * Suspends until the given bottom sheet has finished hiding.
 */
suspend fun BookingDelayRoutine(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
