/*
 * Retrofit POST of ParamsResetPassword to a caller-built URL; success or failure is read from the
 * status of the returned Response.
 */
package app.api2

import com.zalnerix.common.entities.api.ParamsResetPassword
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ResetPasswordApi {

    @POST
    fun postResetPassword(
        @Url getUrl: String,
        @Body parameters: ParamsResetPassword,
    ): Deferred<Response<Unit>>
}
