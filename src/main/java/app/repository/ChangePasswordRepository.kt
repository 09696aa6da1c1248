/*
 * Sends a password change for the logged-in user. changePassword appends the change-password
 * endpoint to the base URL and takes the login token and selected center id from preferences. It
 * encodes both passwords, packs everything into one ChangePasswordParameters object and posts it
 * through ChangePasswordApi. The ChangePassword reply is returned in Resource.Success, and any
 * Exception along the way becomes Resource.Failure.
 */
package app.repository

import android.content.Context
import app.api2.ChangePasswordApi
import app.common.result.Resource
import app.common.utils.PasswordEncoding
import app.common.getBaseUrl as getUrl
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import app.preferences.SettingsPreferences
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ChangePassword
import com.zalnerix.common.entities.api.ChangePasswordParameters

class ChangePasswordRepository(
    private val context: Context,
    private val changePasswordApi: ChangePasswordApi,
    private val settingsPreferences: SettingsPreferences,
    private val centerPreferences: CenterPreferences,
    private val loginPreferences: LoginPreferences,
) {
    suspend fun changePassword(oldPass: String, newPass: String): Resource<ChangePassword> {
        return try {
            val url =
                StringBuilder(context.getUrl(R.string.url_base)).append(context.resources.getString(R.string.endpoint_change_password))
                    .toString()
            val auth = loginPreferences.token
            val centerID = centerPreferences.centerId
            // Both passwords are run through PasswordEncoding.encode before sending, so the plain
            // text is not placed in the request parameters.
            val hashOldPass = PasswordEncoding.encode(oldPass)
            val hashNewPass = PasswordEncoding.encode(newPass)

            // The constructor takes the new hash before the old one. Both are Strings, so swapping
            // them would still compile but send the passwords reversed.
            val parameters = ChangePasswordParameters(auth, centerID, hashNewPass, hashOldPass)
            val changePassword = changePasswordApi.postChangePassword(url, parameters).await()
            Resource.Success(changePassword)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }
}
