/*
 * Requests the stored user's current weight from the members service and returns it as a Resource.
 * The URL is the members base joined with an endpoint formatted with the user id.
 */
package app.home.repository

import android.content.Context

import app.common.getBaseUrl

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.home.CurrentWeightData

import app.common.result.Resource

import home.api.CurrentWeightService

import app.preferences.LoginPreferences

class CurrentWeightRepository(
    private val context: Context,
    private val currentWeightApi: CurrentWeightService,
    private val loginPreferences: LoginPreferences,
) {

    suspend fun getCurrentWeight(): Resource<CurrentWeightData> =
        try {
            val urlBase = getBaseUrl(context, R.string.url_base_members)
            // The id is read at call time, so each request uses whatever id is stored at that
            // moment.
            val endPoint = context.getString(R.string.endpoint_get_current_weight, loginPreferences.idUser)
            Resource.Success(currentWeightApi.fetchCurrentWeight("$urlBase$endPoint").await())
        } catch (e: Exception) { Resource.Failure(null, e) }
}
