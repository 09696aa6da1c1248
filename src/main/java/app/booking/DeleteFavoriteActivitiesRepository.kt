/*
 * Removes one favorite activity by id through a request to the booking service, with the id placed
 * in the endpoint template.
 */
package app.booking

import android.content.Context
import app.api.DeleteFavoriteActivitiesApi
import app.common.result.Resource
import app.common.getBaseUrl as resolveString
import com.proyecto.zapopanalcubo.R

class DeleteFavoriteActivitiesRepository(
    private val context: Context,
    private val deleteFavoriteActivitiesApi: DeleteFavoriteActivitiesApi
) {
    suspend fun deleteFavoriteActivities(id: Int): Resource<Unit> {
        return try {
            val url = context.resolveString(R.string.url_base_booking) + context.resources
                .getString(R.string.endpoint_delete_favorite_activities, id)
            // The response value is discarded; an await that completes without throwing is what
            // counts as success.
            deleteFavoriteActivitiesApi.deleteFavoriteActivities(url).await()
            Resource.Success(Unit)
        } catch (e: Exception) {
            // Any exception, including a resource lookup or network error, becomes Failure instead
            // of propagating to the caller.
            Resource.Failure(error = e)
        }
    }
}
