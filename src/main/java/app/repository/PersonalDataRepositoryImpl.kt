/*
 * Loads the signed-in user's personal data from the members server. The endpoint format string is
 * filled with the stored user id and appended to the base URL; the reply comes back as a Success
 * and any exception as a Failure with no message.
 */
package app.repository

import android.content.Context
import app.api2.PersonalDataApi
import app.common.getBaseUrl
import app.common.result.Resource
import app.preferences.LoginPreferences
import app.preferences.SettingsPreferences
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.PersonalData

class PersonalDataRepositoryImpl(
    private val context: Context,
    private val personalDataApi: PersonalDataApi,
    private val settingsPreferences: SettingsPreferences,
    private val loginPreferences: LoginPreferences
) {

    suspend fun getPersonalData(): Resource<PersonalData> {
        return try {
            val domain = context.getBaseUrl(R.string.url_base_members)
            // The user id is read again on every call, so the request always targets whichever
            // account is current in login preferences.
            val endpoint = context.resources.getString(
                R.string.endpoint_get_personal_data,
                loginPreferences.idUser
            )
            val url = "$domain$endpoint"

            val data = personalDataApi.getPersonalData(url).await()

            Resource.Success(data)

        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }

}
