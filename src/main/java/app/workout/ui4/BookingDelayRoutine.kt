package app.workout.ui4

import e0.h3_2

/**
 * Suspends on the sheet state for the booking flow.
 */
suspend fun BookingDelayRoutine(sheetState: h3_2) {
    sheetState.i()
}
