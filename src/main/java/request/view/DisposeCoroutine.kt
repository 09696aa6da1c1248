/*
 * Fully releases a view's request: it cancels the delegate's job, unregisters the target and
 * delegate from the lifecycle, then clears delegate so a later attach restarts nothing.
 */
package request.view

import androidx.lifecycle.LifecycleObserver

internal class DisposeCoroutine(private val viewRequestmanager: ViewRequestManager) : Runnable {

    override fun run() {
        viewRequestmanager.delegate?.let { delegate ->
            delegate.job.cancel()
            val target = delegate.target
            if (target is LifecycleObserver) {
                delegate.lifecycle.removeObserver(target)
            }
            delegate.lifecycle.removeObserver(delegate)
        }
        viewRequestmanager.delegate = null
    }
}
