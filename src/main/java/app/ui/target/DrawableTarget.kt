package app.ui.target

import android.graphics.drawable.Drawable

/**
 * A target that is notified while a drawable is being loaded.
 */
interface DrawableTarget {

    /**
     * Called when the resource load starts.
     *
     * @param placeholder The placeholder drawable.
     */
    fun onLoadStarted(placeholder: Drawable?)

    /**
     * Called when the resource could not be loaded.
     *
     * @param errorDrawable The error drawable.
     */
    fun onLoadFailed(errorDrawable: Drawable?)

    /**
     * Called when the resource is loaded.
     *
     * @param resource The loaded [Drawable].
     */
    fun onResourceReady(resource: Drawable?)
}
