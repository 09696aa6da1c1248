/*
 * Retrofit POST to a URL given per call, with headers supplied by the caller, returning a Deferred
 * response with no body.
 */
package app.network.api

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface HeaderPostApi {
    @POST
    fun postUrlWithHeaders(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<Response<Unit>>
}
