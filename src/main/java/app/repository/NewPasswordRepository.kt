/*
 * Changes the signed-in member's password through PasswordApi and returns a Resource. The URL
 * joins the members base URL with an endpoint formatted with the stored user id. The session token
 * and stored center id go as headers.
 */
package app.repository

import android.content.Context
import app.api2.PasswordApi
import app.common.getBaseUrl
import app.common.result.Resource
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.Password

class NewPasswordRepository(
    val context: Context,
    val changePasswordApi: PasswordApi,
    val loginPreferences: LoginPreferences,
    val centerPreferences: CenterPreferences
) {

    /** Sends the new password of the signed-in member under the given session token. */
    suspend fun changePassword(token: String, password: String): Resource<Unit> = try {
        val url = getBaseUrl(context, R.string.url_base_members) +
            context.getString(R.string.endpoint_post_change_password, loginPreferences.idUser.toString())
        val headers = mapOf("X-accesstoken" to token, "X-idcenter" to centerPreferences.centerId.toString())
        val response = changePasswordApi.postPassword(url, headers, Password(password)).await()
        if (response.isSuccessful) {
            Resource.Success(Unit)
        } else {
            // The error body is parsed as an ErrorArray and only its first message is kept. A
            // missing body, bad JSON or an empty errors list (first() throws inside runCatching)
            // all leave the message null.
            val message = response.errorBody()?.string()
                ?.let { runCatching { Gson().fromJson(it, ErrorArray::class.java).errors.first().message }.getOrNull() }
            Resource.Failure(error = Throwable(message))
        }
    } catch (e: Exception) {
        // Exceptions from building the request or from await are returned here as Failure and do
        // not reach the caller.
        Resource.Failure(error = e)
    }
}
