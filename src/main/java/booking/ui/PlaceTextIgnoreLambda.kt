package booking.ui

/**
 * Ignores the clicked cell id.
 */
internal val PlaceTextIgnoreLambda: (String) -> Unit = {
}
