/*
 * A shared no-argument handler that does nothing, for slots that need a callback.
 */
package app.workout.ui

internal val EmptyAction: () -> Unit = {}
