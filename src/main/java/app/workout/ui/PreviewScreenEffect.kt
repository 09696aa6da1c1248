package app.workout.ui

/**
 * Suspends until the call on the given state completes.
 */
internal suspend fun PreviewScreenEffect(state: e0.h3_2) {
    state.j()
}
