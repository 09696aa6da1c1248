/*
 * Retrofit asks this factory once for each service method, and get picks an adapter from that
 * method's declared return type. Each adapter hands the call to deferredOf, which enqueues the
 * call and completes one CompletableDeferred from Retrofit's callback. BodyAdapter turns error
 * replies into failures, while ResponseAdapter passes every reply on as it came. All retries of
 * one call complete the same deferred.
 */
package network

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets the service interfaces return Deferred: Deferred<T> completes with the body, or fails with an
 * HttpException (whose errorBody the repositories read) when the server answers with an error;
 * Deferred<Response<T>> always completes with the response. A call that cannot reach the server is
 * tried again [retries] more times before failing with its IOException.
 */
class ErrorCallAdapterFactory(private val retries: Int) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next registered factory for any other return type.
        if (getRawType(returnType) != Deferred::class.java) return null
        // A raw Deferred carries no element type for the converter, so it is rejected.
        require(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
        val inner = getParameterUpperBound(0, returnType)
        // For example, Deferred<Response<User>> gets a ResponseAdapter whose response type is
        // User, and Deferred<User> gets a BodyAdapter whose response type is also User.
        if (getRawType(inner) == Response::class.java) {
            require(inner is ParameterizedType) { "Response must be parameterized as Response<Foo>" }
            return ResponseAdapter<Any>(getParameterUpperBound(0, inner), retries)
        }
        return BodyAdapter<Any>(inner, retries)
    }

    private class BodyAdapter<T>(private val type: Type, private val retries: Int) : CallAdapter<T, Deferred<T>> {
        /**
         * Retrofit's converter reads the reply body as this type.
         */
        override fun responseType() = type

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<T>): Deferred<T> = deferredOf(call, retries) { response ->
            if (!response.isSuccessful) throw HttpException(response)
            // An empty successful body completes with Unit only when the declared type is Unit, as
            // in Deferred<Unit>. For any other type, an empty body fails with HttpException.
            response.body() ?: if (type == Unit::class.java) Unit as T else throw HttpException(response)
        }
    }

    private class ResponseAdapter<T>(private val type: Type, private val retries: Int) : CallAdapter<T, Deferred<Response<T>>> {
        override fun responseType() = type

        /**
         * A 4xx or 5xx reply completes normally here, so only transport failures reach the caller
         * as exceptions.
         */
        override fun adapt(call: Call<T>): Deferred<Response<T>> = deferredOf(call, retries) { it }
    }
}

private fun <T, R> deferredOf(call: Call<T>, retries: Int, result: (Response<T>) -> R): Deferred<R> {
    val deferred = CompletableDeferred<R>()
    // Cancelling the deferred cancels the call that was passed to deferredOf.
    deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
    fun send(attempt: Call<T>, left: Int) {
        attempt.enqueue(object : Callback<T> {
            override fun onResponse(c: Call<T>, response: Response<T>) {
                try {
                    // If result throws, for example with BodyAdapter's HttpException, the deferred
                    // fails with that throwable instead of completing.
                    deferred.complete(result(response))
                } catch (e: Throwable) {
                    deferred.completeExceptionally(e)
                }
            }

            override fun onFailure(c: Call<T>, t: Throwable) {
                // A Retrofit call runs only once, so each retry enqueues a clone. Non-IO failures
                // fail at once. With retries = 2, three attempts are made before the IOException
                // fails the deferred.
                if (t is IOException && left > 0 && !c.isCanceled) send(c.clone(), left - 1)
                else deferred.completeExceptionally(t)
            }
        })
    }
    send(call, retries)
    // The deferred is returned at once, before any reply has arrived.
    return deferred
}
