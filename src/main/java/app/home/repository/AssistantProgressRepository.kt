/*
 * Fetches assistant progress data for the user id stored in LoginPreferences and wraps the outcome
 * in a Resource. The URL is the members base URL joined with an endpoint string formatted with
 * that id.
 */
package app.home.repository

import android.content.Context

import app.common.getBaseUrl

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.home.AssistantProgressData

import app.common.result.Resource

import home.api.AssistantProgressService

import app.preferences.LoginPreferences

class AssistantProgressRepository(
    private val context: Context,
    private val loginPreferences: LoginPreferences,
    private val assistantProgressDataApi: AssistantProgressService,
) {
    suspend fun getAssistantProgressData() : Resource<AssistantProgressData> =
        try {
            val urlBase = getBaseUrl(context, R.string.url_base_members)
            val endPoint = context.getString(R.string.endpoint_assistant_progress_data, loginPreferences.idUser)
            // Any exception, including one raised while awaiting the call, becomes a Failure with
            // null error data.
            Resource.Success(assistantProgressDataApi.fetchAssistantProgress("$urlBase$endPoint").await())
        } catch (e: Exception) { Resource.Failure(null, e) }
}
