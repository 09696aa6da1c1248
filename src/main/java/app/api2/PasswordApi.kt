/*
 * Retrofit POST that sends a Password body, plus each entry of the header map, to the given URL;
 * the reply is read only as an HTTP response.
 */
package app.api2

import com.zalnerix.common.entities.api.Password
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface PasswordApi {

    @POST
    fun postPassword(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body password: Password,
    ): Deferred<Response<Unit>>
}
