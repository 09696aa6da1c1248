package app.workout.ui4

/**
 * Suspends until scrollState.i() completes.
 */
suspend fun seeWorkoutScrollCoroutine(scrollState: e0.h3_2) {
    scrollState.i()
}
