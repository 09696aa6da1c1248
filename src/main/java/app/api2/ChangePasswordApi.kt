/*
 * Retrofit POST that serializes ChangePasswordParameters as the request body to the given URL and
 * parses the reply as ChangePassword.
 */
package app.api2

import com.zalnerix.common.entities.api.ChangePassword
import com.zalnerix.common.entities.api.ChangePasswordParameters
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ChangePasswordApi {

    @POST
    fun postChangePassword(
        @Url url: String,
        @Body params: ChangePasswordParameters,
    ): Deferred<ChangePassword>
}
