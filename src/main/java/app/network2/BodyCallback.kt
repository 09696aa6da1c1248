/*
 * Turns a Retrofit callback result into a coroutine result, so a suspended caller gets either the
 * decoded body or a thrown exception.
 */
package app.network2

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * [Callback] for [Call] that is responsible for dispatching the call to the corresponding
 * [continuation].
 */
class BodyCallback(private val continuation: CancellableContinuation<Any?>) : Callback<Any?> {
  override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
    if (response.isSuccessful) {
      continuation.resume(response.body())
    } else {
      // A non-2xx status becomes an HttpException, which still carries the full response for the
      // caller to inspect.
      continuation.resumeWithException(HttpException(response))
    }
  }

  override fun onFailure(call: Call<Any?>, throwable: Throwable) {
    continuation.resumeWithException(throwable)
  }
}
