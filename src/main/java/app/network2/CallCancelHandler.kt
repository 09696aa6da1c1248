package app.network2

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call

/**
 * [Call] cancellation handler that is responsible for canceling the [call] when the [continuation]
 * is cancelled.
 */
class CallCancelHandler(
  private val continuation: CancellableContinuation<*>,
  private val call: Call<*>,
) : (Throwable?) -> Unit {
  /**
   * Runs on any completion of the continuation, so the call is cancelled only when that completion
   * was a cancellation.
   */
  override fun invoke(cause: Throwable?) {
    if (continuation.isCancelled) {
      call.cancel()
    }
  }
}
