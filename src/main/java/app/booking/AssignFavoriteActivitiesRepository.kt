/*
 * Builds a booking URL for one reservation from a base address and a formatted endpoint. It calls
 * the favorite-activities API with that URL and returns the response as Resource.Success, or any
 * exception as Resource.Failure.
 */
package app.booking

import android.content.Context
import app.api.AssignFavoriteActivitiesApi
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.AssignFavoriteActivitiesData
import app.common.getBaseUrl

class AssignFavoriteActivitiesRepository(
    private val context: Context,
    private val assignFavoriteActivitiesApi: AssignFavoriteActivitiesApi
) {
    suspend fun assignFavoriteActivities(
        reservationId: Int
    ): Resource<AssignFavoriteActivitiesData> = try {
        val freeClassBaseUrl = context.getBaseUrl(R.string.url_base_booking)
        // The reservation id is passed as a format argument, so the endpoint string resource must
        // contain a matching placeholder.
        val endpointFormated = context.resources.getString(
            R.string.endpoint_assign_favorite_activities, reservationId
        )
        val url = "$freeClassBaseUrl$endpointFormated"
        val response = assignFavoriteActivitiesApi.assignFavoriteActivities(

            endPoint = url
        ).await()
        Resource.Success(data = response)
    } catch (e: Exception) {
        Resource.Failure(error = e)
    }
}
