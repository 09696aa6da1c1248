/*
 * Pre-draw listener that waits until the view's size can be calculated, then removes itself and
 * resumes the waiting coroutine.
 */
package view.size

import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PreDrawListener(val view :ViewBoundsResolver<*>,val observer: ViewTreeObserver,val continuation:CancellableContinuation<Size>) : ViewTreeObserver.OnPreDrawListener {

    var done :Boolean =false

    override fun onPreDraw(): Boolean {
        (with(ViewBoundsResolver) { view.calculateSize() } )?.let { size->
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)

            } else {
                view.view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            // The done flag ensures the continuation is resumed at most once, even if another
            // pre-draw pass arrives.
            if (!done) {
                done = true
                continuation.resume(size)
            }
        }
        return true
    }
}
