package app.register

import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.SignUpResponse
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The members service's sign-up calls: the centres open to sign-up, the e-mail check, the sign-up
 * itself and a new verification e-mail.
 */
interface RegisterApi {

    @POST
    fun postSignUp(
        @Url url: String,
        @Body registerData: RegisterData,
    ): Deferred<SignUpResponse>

    /** Only the status is read (200 when the e-mail is free). */
    @GET
    fun getRaw(@Url url: String): Deferred<Response<Unit>>

    @GET
    fun getCentersToRegister(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): Deferred<CentersToRegister>

    @POST
    fun postRaw(@Url url: String): Deferred<Response<Unit>>
}
