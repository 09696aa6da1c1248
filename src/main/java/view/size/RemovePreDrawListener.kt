/*
 * Cancellation handler that detaches the pre-draw listener, using the original observer while it
 * is alive and the view's current observer otherwise.
 */
package view.size

import android.view.ViewTreeObserver

class RemovePreDrawListener(val view :ViewBoundsResolver<*>, val observer : ViewTreeObserver,val listener :PreDrawListener) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            view.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
