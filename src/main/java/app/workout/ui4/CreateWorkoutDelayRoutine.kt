package app.workout.ui4

import e0.h3_2

/**
 * Suspends on the sheet state so callers can launch it as a coroutine.
 */
suspend fun CreateWorkoutDelayRoutine(sheetState: h3_2) {
    sheetState.i()
}
