/*
 * Resumes a suspended coroutine with the whole Retrofit Response, whatever its status, so the
 * caller checks the status itself; only a transport failure resumes with an exception.
 */
package app.network2

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallback(private val continuation: CancellableContinuation<Response<Any?>>) :
  Callback<Any?> {
  override fun onFailure(call: Call<Any?>, throwable: Throwable) {
    continuation.resumeWithException(throwable)
  }

  override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
    continuation.resume(response)
  }
}
