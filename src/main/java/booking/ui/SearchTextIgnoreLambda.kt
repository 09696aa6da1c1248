package booking.ui

/**
 * Accepts a cell id and does nothing, for maps whose clicks need no handling.
 */
internal val SearchTextIgnoreLambda: (String) -> Unit = {
}
