package booking.ui

/**
 * Accepts a string and does nothing.
 */
internal val TextDismissLambda: (String) -> Unit = {
}
