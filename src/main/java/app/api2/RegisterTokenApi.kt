/*
 * Retrofit POST that uploads RegisterTokenData as the body and returns the HTTP response without a
 * parsed body.
 */
package app.api2

import com.zalnerix.common.entities.api.RegisterTokenData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface RegisterTokenApi {
    @POST
    fun postRegisterToken(
        @Url url: String,
        @Body data: RegisterTokenData,
    ): Deferred<Response<Unit>>
}
