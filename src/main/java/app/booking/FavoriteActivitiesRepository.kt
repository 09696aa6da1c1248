/*
 * Fetches the user's favorite activities from the booking service, using a URL built from string
 * resources.
 */
package app.booking

import android.content.Context
import app.api.FavoriteActivitiesApi
import app.common.result.Resource
import app.common.getBaseUrl as resolveString
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.FavoriteActivities

class FavoriteActivitiesRepository constructor(
    private val context: Context,
    private val favoriteActivitiesApi: FavoriteActivitiesApi
) {
    suspend fun getFavoriteActivities(): Resource<FavoriteActivities> {
        try {
            val url = context.resolveString(R.string.url_base_booking) + context.resources
                .getString(R.string.endpoint_get_favorite_activities)
            // The response is returned as received, with no filtering or mapping. Any exception
            // from URL building or from await is caught and returned as Failure, so callers only
            // need to check the Resource type.
            val favoriteActivities: FavoriteActivities = favoriteActivitiesApi.getFavoriteActivities(url).await()
            return Resource.Success(favoriteActivities)
        } catch (e: Exception) {
            return Resource.Failure(error = e)
        }
    }
}
