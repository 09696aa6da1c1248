package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState


/**
 * Calls i() on the sheet state and suspends until it returns.
 */
suspend fun CreateWorkoutSheetEffect(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
