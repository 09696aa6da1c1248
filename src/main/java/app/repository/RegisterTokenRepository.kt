/*
 * Registers this device's id with a remote service and tracks, by calendar day, whether that
 * registration has already been sent. needsRegistration compares the stored date string with
 * today's, and registerToken posts the login token, center id, device id and app version.
 * saveCurrentDate writes today's date under the same key, so needsRegistration keeps returning
 * true until saveCurrentDate has run that day. Every failure in registerToken is returned as a
 * Resource.Failure instead of being thrown.
 */
package app.repository

import android.content.Context
import app.api2.RegisterTokenApi
import app.common.result.Resource
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import app.preferences.ParseDeviceTokenPreference
import app.preferences.RegisterParsePreference
import app.preferences.VersionPreferences
import app.common.getBaseUrl
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegisterTokenData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.HttpException

class RegisterTokenRepository(
    private val context: Context,
    private val registerTokenApi: RegisterTokenApi,
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: CenterPreferences,
    private val registerParsePreference: RegisterParsePreference,
    private val parseDeviceTokenPreference: ParseDeviceTokenPreference,
    private val versionPreferences: VersionPreferences
) {
    suspend fun registerToken(deviceId: String): Resource<Unit> {
        return try {
            // The endpoint resource is a format string filled with the app id and custom id, then
            // appended to the base URL for the services.
            val urlRegisterToken = getBaseUrl(context, R.string.url_base_servicios) +
                context.getString(
                    R.string.endpoint_register_token,
                    context.getString(R.string.idApp),
                    context.getString(R.string.idTgCustom)
                )

            // If no version is stored, the app field becomes just "android v".
            val registerTokenData = RegisterTokenData(
                token = loginPreferences.token,
                idCentro = centerPreferences.centerId,
                deviceId = deviceId,
                idMiembro = "",
                app = "android v${versionPreferences.preferences.getString(versionPreferences.versionKey, "") ?: ""}"
            )

            // await suspends until the call finishes and throws on failure, so reaching the next
            // line means success.
            registerTokenApi.postRegisterToken(urlRegisterToken, registerTokenData).await()

            Resource.Success(Unit)
        } catch (e: HttpException) {
            // HTTP errors and every other exception map to the same Failure.
            Resource.Failure(error = e)
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
    }

    fun saveCurrentDate() {
        val currentDate = Date()
        // This must use the same pattern and locale as needsRegistration, or the two strings will
        // never match and registration repeats every time.
        val dateFormatOut = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val formattedDate = dateFormatOut.format(currentDate)

        // apply writes to disk asynchronously, but an immediate read in the same process still
        // sees the new value.
        registerParsePreference.preferences.edit()
            .putString(registerParsePreference.dateKey, formattedDate)
            .apply()
    }

    /** Keeps the token Parse registered for this device, for the sign-off. */
    fun saveDeviceToken(token: String) {
        parseDeviceTokenPreference.deviceToken = token
    }

    /** True when the token was not yet sent today (see [saveCurrentDate]). */
    fun needsRegistration(): Boolean =
        registerParsePreference.preferences.getString(registerParsePreference.dateKey, null) !=
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
}
