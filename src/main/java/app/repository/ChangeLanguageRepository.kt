/*
 * Reads and updates the user's language setting. getSavedLanguageCode only reads the code held by
 * SettingsRepository. getLanguages and saveLanguages each build a full URL by appending an
 * endpoint string resource to the members base URL, and send the login token and selected center
 * id as a parameter map. Both then wait on the LanguageApi call. Any Exception raised while
 * building or awaiting the request is returned as Resource.Failure instead of being thrown, so
 * callers branch on the Resource rather than catching.
 */
package app.repository

import android.content.Context
import app.common.result.Resource
import app.common.getBaseUrl as getUrl
import app.network.api2.LanguageApi
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ChangeLanguage
import com.zalnerix.common.entities.api.LanguageDataSettings

class ChangeLanguageRepository(
    private val context: Context,
    private val changeLanguageApi: LanguageApi,
    private val settingsRepository: SettingsRepository,
    private val loginPreferences: LoginPreferences,
    private val selectedCenterPreferences: CenterPreferences
) {

    fun getSavedLanguageCode(): String {
        val save = settingsRepository.getLanguage()
        return save.codeLanguage
    }

    suspend fun getLanguages(): Resource<ArrayList<LanguageDataSettings>> {
        return try {
            val url =
                StringBuilder(context.getUrl(R.string.url_base_members)).append(context.getString(R.string.endpoint_get_languages)).toString()
            val auth = loginPreferences.token
            val centerId = selectedCenterPreferences.centerId.toString()
            val parameters = mapOf("token" to auth, "idCentro" to centerId)
            val languages = changeLanguageApi.getLanguageSettings(url, parameters).await()
            Resource.Success(languages)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }

    suspend fun saveLanguages(languageId: Int): Resource<Unit> {
        return try {
            // The endpoint string resource is formatted with the user id as its argument, so each
            // user gets a different URL.
            val url = StringBuilder(context.getUrl(R.string.url_base_members)).append(
                context.getString(
                    R.string.endpoint_update_languages,
                    loginPreferences.idUser.toString()
                )
            ).toString()
            val auth = loginPreferences.token
            val centerId = selectedCenterPreferences.centerId.toString()
            val parameters = mapOf("token" to auth, "idCentro" to centerId)
            // The language id is wrapped in a ChangeLanguage object and passed to updateLanguage
            // alongside the parameter map.
            val dataChangeLanguage = ChangeLanguage(languageId)

            changeLanguageApi.updateLanguage(url, parameters, dataChangeLanguage).await()
            // The update's response is dropped, so Success here means only that no exception was
            // thrown.
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }
}
