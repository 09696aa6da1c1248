package app.workout.ui4

/**
 * Must run in a coroutine because it suspends until the sheet state change finishes.
 */
internal suspend fun expandSheet(state: e0.h3_2) {
    e0.u5_2.b(state, e0.i3_2.Expanded)
}
