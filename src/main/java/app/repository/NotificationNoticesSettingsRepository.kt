/*
 * Sends the user's push-notification consent to the members server. checkNotification fills the
 * endpoint format string with the stored user id, appends it to the base URL and posts
 * checkSettings as checkPush. The outcome is a Resource, with every exception turned into a
 * Failure with no message.
 */
package app.repository

import android.content.Context
import app.api2.NotificationPushApi
import app.common.getBaseUrl
import app.common.result.Resource
import app.preferences.LoginPreferences
import app.preferences.SettingsPreferences
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ParamsNotificationPushLopd

class NotificationNoticesSettingsRepository(
    val context: Context,
    private val checkNotificationApi: NotificationPushApi,
    val settingsPreferences: SettingsPreferences,
    private val loginPreferences: LoginPreferences
) {

    suspend fun checkNotification(
        checkSettings: Boolean
    ): Resource<Unit> {
        return try {
            val domain = context.getBaseUrl(R.string.url_base_members)
            // The user id is read at call time from login preferences, which saveLoginData in
            // LoginRepository fills at sign-in.
            val endPoint = context.getString(
                R.string.endpoint_check_notification,
                loginPreferences.idUser
            )
            val url = "${domain}${endPoint}"
            val params = ParamsNotificationPushLopd(
                checkPush = checkSettings
            )
            checkNotificationApi.postNotificationPush(
                url = url,
                params = params
            ).await()
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }
}
