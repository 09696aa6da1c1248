package booking.ui

/**
 * Ignores the clicked cell id.
 */
internal val SubmitTextIgnoreLambda: (String) -> Unit = {
}
