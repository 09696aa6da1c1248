/*
 * A string callback that ignores its argument and does nothing.
 */
package booking.ui

internal val ClearTextIgnoreLambda: (String) -> Unit = {
}
