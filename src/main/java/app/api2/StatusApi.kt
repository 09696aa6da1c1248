/*
 * Retrofit GET whose Response<Unit> result carries only the HTTP status and headers.
 */
package app.api2

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface StatusApi {

    @GET
    fun getStatus(
        @Url url: String
    ): Deferred<Response<Unit>>
}
