/*
 * Size resolver for a view that returns the calculated bounds at once when they are known, and
 * otherwise suspends until a pre-draw pass yields them.
 */
package view.size

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewSizeResolver<T : View>(override val view : T, override val subtractPadding :Boolean) : ViewBoundsResolver<T> {

    /**
     * Attempt to read the view's size without blocking if possible.
     */
    override suspend fun resolveSize(): Size {
        // Otherwise a pre-draw listener is registered to resume the coroutine, and cancellation
        // removes that listener so nothing stays attached to the view tree.
        return with(ViewBoundsResolver) { calculateSize()}  ?: suspendCancellableCoroutine {continuation->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            continuation.invokeOnCancellation(RemovePreDrawListener(this, viewTreeObserver, preDrawListener))
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewSizeResolver<*>) return false

        return view == other.view && subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
