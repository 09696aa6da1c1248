/*
 * Retrofit POST that sends LogoutParams as the body to the given URL and returns only the raw HTTP
 * response.
 */
package app.api2

import com.zalnerix.common.entities.api.LogoutParams
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface LogoutApi {

    @POST
    fun postLogout(
        @Url url: String,
        @Body params: LogoutParams,
    ): Deferred<Response<Unit>>
}
