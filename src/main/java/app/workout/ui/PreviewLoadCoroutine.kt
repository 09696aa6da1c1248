package app.workout.ui

import e0.h3_2

/**
 * Suspends until state.j() returns, so it can only be called from a coroutine.
 */
internal suspend fun PreviewLoadCoroutine(state: h3_2) {
    state.j()
}
