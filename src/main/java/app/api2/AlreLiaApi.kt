/*
 * Retrofit calls on a caller-built URL: the PUT returns only the HTTP response, with no parsed
 * body, and the GET parses an AlreLiaDbo.
 */
package app.api2

import com.zalnerix.common.entities.api.AlreLiaDbo
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

interface AlreLiaApi {

    @PUT
    fun putAlreLia(
        @Url url: String
    ): Deferred<Response<Unit>>

    @GET
    fun getAlreLia(
        @Url url: String
    ): Deferred<AlreLiaDbo>
}
