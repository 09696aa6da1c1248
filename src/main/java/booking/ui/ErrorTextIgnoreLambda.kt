/*
 * A string callback that accepts its argument and discards it.
 */
package booking.ui

internal val ErrorTextIgnoreLambda: (String) -> Unit = {
}
