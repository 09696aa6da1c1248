/*
 * Sends a new password for the logged-in user from the view model's scope and reports the outcome
 * through passwordChanged. The request runs on the IO dispatcher. The URL, token and centre id
 * come from the repository's stored preferences. Any exception becomes a Failure, and the
 * resulting flag is set back on the scope's own dispatcher.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.common.getBaseUrl
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.Password
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CreateNewPasswordViewModel.createNewPassword(password: String) {
    viewModelScope.launch {

        val result = withContext(Dispatchers.IO) {
            return@withContext try {
                // The full URL is the members base URL followed by the change-password endpoint,
                // formatted with the stored user id.
                val urlBase = changePasswordRepository.context.getBaseUrl(R.string.url_base_members)
                val endPointMembers = changePasswordRepository.context.getString(
                    R.string.endpoint_post_change_password, changePasswordRepository.loginPreferences.idUser.toString()
                )
                val accessToken = changePasswordRepository.loginPreferences.token
                val centerId = changePasswordRepository.centerPreferences.centerId.toString()
                // The token and centre id travel as separate fields, apart from the password body.
                val fields = mapOf("accessToken" to accessToken, "idCentro" to centerId)
                changePasswordRepository.changePasswordApi.postPassword(
                    urlBase + endPointMembers,
                    fields,
                    Password(password)
                ).await()
                Resource.Success(Unit)
            } catch (e: Exception) {
                Resource.Failure(data = null, error = e)
            }
        }

        // Success posts true and Failure posts false; no other Resource case posts anything.
        if (result is Resource.Success) {
            passwordChanged.value = true
        } else if (result is Resource.Failure) {
            passwordChanged.value = false
        }
    }
}
