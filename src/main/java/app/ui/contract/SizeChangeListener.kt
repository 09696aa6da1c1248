package app.ui.contract

/**
 * Notified with the new width and height after a resize.
 */
interface SizeChangeListener {
    /**
     * Called when the size has changed.
     *
     * @param w The new width.
     * @param h The new height.
     */
    fun onSizeChanged(w: Int, h: Int)
}
