/*
 * Makes the sign-up network calls and turns each outcome into Resource.Success or
 * Resource.Failure. Each method builds its URL from a base-URL resource plus an endpoint string,
 * and some endpoints are filled with arguments. Each method catches any exception, including one
 * from await, and returns it as Failure with null error data. The methods share only the context
 * and the API and need no call order.
 */
package app.signup

import android.content.Context
import app.common.getBaseUrl
import app.common.result.Resource
import app.register.RegisterApi
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.SignUpResponse
import com.zalnerix.common.entities.api.register.centers.CentersToRegister

class SignUpRepository(private val context: Context, private val signUpApi: RegisterApi) {

    /**
     * The filter token is formatted into the endpoint string, and the response body is returned as
     * it is.
     */
    suspend fun signUp(signUpData: RegisterData, filtertoken: String): Resource<SignUpResponse> {
        return try {
            val url = context.getBaseUrl(R.string.url_base_members) +
                    context.getString(R.string.endpoint_sign_up, filtertoken)
            val retVal = signUpApi.postSignUp(url, signUpData).await()
            Resource.Success(retVal)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }

    suspend fun existsEmail(
        email: String,
        idCenter: String
    ): Resource<Any> {
        return try {
            val url = context.getBaseUrl(R.string.url_base_members) +
                    context.getString(R.string.endpoint_exists_email, email, idCenter)
            val response = signUpApi.getRaw(url).await()
            // Only status 200 counts as success, so a 201 or a 404 both go to the failure branch.
            if (response.code() == 200) {
                Resource.Success(Unit)
            } else {
                // Stays null when there is no error body. Otherwise the first entry of the parsed
                // errors list is used. An empty list throws there, and the outer catch turns that
                // into Failure(null, exception).
                var error: ErrorData? = null
                response.errorBody()?.let {
                    error = Gson().fromJson(it.string(), ErrorArray::class.java)
                        .errors[0]
                }
                Resource.Failure(error, Throwable())
            }
        } catch (exception: Exception) {
            Resource.Failure(null, exception)
        }
    }

    suspend fun getCenterToSignUp(): Resource<CentersToRegister> {
        return try {
            val url = context.getBaseUrl(R.string.url_base_tg_center) +
                    context.getString(R.string.endpoint_center_to_sign_up)

            // Uses the sign-up id resource only when idTgCustom resolves to an empty string. The
            // chosen id is sent in the X-idtgcustom header.
            val idTgCustom = context.getString(R.string.idTgCustom).ifEmpty {
                context.getString(R.string.idTgCustomSignUp)
            }
            val headers = mapOf("X-idtgcustom" to idTgCustom)

            val response = signUpApi.getCentersToRegister(url, headers).await()
            Resource.Success(response)
        } catch (exception: Exception) {
            Resource.Failure(null, exception)
        }
    }

    suspend fun sendNewVerifyEmail(): Resource<Unit> {
        return try {
            val url = context.getBaseUrl(R.string.url_base_members) +
                    context.getString(R.string.endpoint_send_new_verify_email)
            val response = signUpApi.postRaw(url).await()
            // A status other than 200 gives Failure with no error data and a bare Throwable. The
            // error body is not parsed here, unlike in existsEmail.
            if (response.code() == 200) {
                Resource.Success(Unit)
            } else {
                Resource.Failure(null, Throwable())
            }
        } catch (exception: Exception) {
            Resource.Failure(null, exception)
        }
    }
}
