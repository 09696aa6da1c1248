package app.workout.ui4

import e0.h3_2

/**
 * Calls i() on the sheet state and suspends until it returns.
 */
suspend fun SeeWorkoutSheetEffect(modalBottomSheetState: h3_2) {
    modalBottomSheetState.i()
}
