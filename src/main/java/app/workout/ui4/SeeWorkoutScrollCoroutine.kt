/*
 * Wraps the bottom sheet hide call so callers can launch it as a single suspending step.
 */
package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until scrollState.hide() completes.
 */
suspend fun seeWorkoutScrollCoroutine(scrollState: ModalBottomSheetState) {
    scrollState.hide()
}
