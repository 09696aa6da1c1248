/*
 * Ends the server session and wipes local state. logout posts the current token, center id and
 * device token to the logout endpoint and reports the result as a Resource, catching every
 * exception. clearAllPreferences is a separate step that logout does not call, so the caller
 * chooses whether local data is wiped even when the server call failed.
 */
package app.repository

import android.content.Context
import app.api2.LogoutApi
import app.chat.ChatAuthRepository
import app.common.getBaseUrl
import app.common.result.Resource
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import app.preferences.ParseDeviceTokenPreference
import app.preferences.PreferencesUtils
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.LogoutParams

class LogoutRepositoryImpl(
    val context: Context,
    private val logoutApi: LogoutApi,
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: CenterPreferences,
    private val preferencesUtils: PreferencesUtils,
    private val parseDeviceTokenPreference: ParseDeviceTokenPreference,
    private val chatAuthRepository: ChatAuthRepository
) {

    /**
     * Must run before clearAllPreferences, since it reads the token, center id and device token
     * from stores that method clears.
     */
    suspend fun logout(): Resource<Unit> {
        return try {
            val domain = context.getBaseUrl(R.string.url_base)
            val endPoint = context.resources.getString(R.string.endpoint_logout)
            val logoutUrl = "$domain${endPoint}"
            val params = LogoutParams(
                loginPreferences.token,
                centerPreferences.centerId,
                parseDeviceTokenPreference.deviceToken
            )
            logoutApi.postLogout(
                url = logoutUrl,
                params = params
            ).await()
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }

    fun clearAllPreferences() {
        // Each store is cleared in turn; a store left off this list keeps its data after sign-out.
        preferencesUtils.apply {
            loginPreferences.clear()
            centerPreferences.clear()
            settingsPreferences.clear()
            accountsPreferences.clear()
            notificationPushPreferences.clear()
            tokenListPreferences.clear()
            parseDeviceTokenPreference.clear()
            userPreferences.clear()
            chatPreferences.clear()
            languagePreferences.clear()
            onboardingPreferences.clear()
            appPreferences.clear()
        }
    }

}
