package app.animation

/**
 * Called by [CallbackHideListener] when its fade-out ends, before the view is hidden.
 */
fun interface ContainerCleaner {
    fun clear()
}
