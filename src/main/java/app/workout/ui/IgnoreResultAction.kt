/*
 * A time-value handler that throws its argument away, for callbacks whose result goes unused.
 */
package app.workout.ui

internal val IgnoreResultAction: (time.TimeValue) -> Unit = {}
