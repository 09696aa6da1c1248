/*
 * Retrofit POST login calls to caller-supplied URLs, each parsing the reply as LoginAccounts.
 */
package app.api2

import com.zalnerix.common.entities.api.AutoLoginUser
import com.zalnerix.common.entities.api.User
import com.zalnerix.common.entities.api.login.LoginAccounts
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface LoginApi {

    @POST
    fun postLoginUser(
        @Url url: String,
        @Body params: AutoLoginUser,
    ): Deferred<LoginAccounts>

    /**
     * Sends a User body and adds every entry of headers as a request header.
     */
    @POST
    fun postLoginWithHeaders(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body user: User,
    ): Deferred<LoginAccounts>

    /**
     * The body is a bare list of strings, serialized directly as the request body.
     */
    @POST
    fun postLoginAccounts(
        @Url url: String,
        @Body accounts: List<String>,
    ): Deferred<LoginAccounts>
}
