/*
 * Tracks one view's image request: the job holder handed to callers, pending work, and the
 * delegate that can re-run the request. Detaching cancels the delegate's job and lifecycle
 * registrations but keeps the delegate. Reattaching then sets isRestart and re-enqueues the same
 * request, so replaceJob swaps the new job into the existing holder instead of making another.
 */
package request.view

import android.os.Looper
import android.view.View
import android.view.View.OnAttachStateChangeListener
import coil.request.ViewTargetRequestDelegate
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

class ViewRequestManager(view: View) : OnAttachStateChangeListener {

    var currentJob: RequestJobHolder? = null

    var pendingJob: Job? = null

    var delegate: ViewTargetRequestDelegate? = null

    var isRestart = false

    // Reuses the current holder when a restart is in progress on the main thread.
    @Synchronized
    fun replaceJob(job: Deferred<ImageResult>): RequestJobHolder {
        val holder = currentJob
        if (holder != null && Looper.myLooper() == Looper.getMainLooper() && isRestart) {
            // Clear the restart flag.
            isRestart = false
            holder.job = job
            return holder
        } else {
            // Cancel any work that's queued or in progress.
            pendingJob?.cancel()
            pendingJob = null

            // Outside a restart, every call creates a fresh holder and stores it as currentJob.
            return RequestJobHolder(job).also { currentJob = it }
        }
    }

    /**
     * Does nothing once DisposeCoroutine has cleared the delegate.
     */
    override fun onViewAttachedToWindow(v: View) {
        val delegate = delegate ?: return
        isRestart = true
        delegate.imageLoader.enqueue(delegate.request)
    }

    override fun onViewDetachedFromWindow(v: View) {
        delegate?.let { delegate ->
            delegate.job.cancel()
            val target = delegate.target
            if (target is LifecycleObserver) {
                delegate.lifecycle.removeObserver(target)
            }
            delegate.lifecycle.removeObserver(delegate)
        }
    }
}
