/*
 * Cancellation callback for a coroutine: it cancels the pending Retrofit call only if the
 * continuation ended by cancellation.
 */
package app.network2

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call

class ResponseCancelHandler(
  private val continuation: CancellableContinuation<*>,
  private val call: Call<*>,
) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    if (continuation.isCancelled) {
      call.cancel()
    }
  }
}
