/*
 * A Retrofit POST, with no body, to a URL the caller builds whole. The Deferred yields the parsed
 * AssignFavoriteActivitiesData.
 */
package app.api

import com.zalnerix.common.entities.api.booking.AssignFavoriteActivitiesData
import kotlinx.coroutines.Deferred
import retrofit2.http.POST
import retrofit2.http.Url

interface AssignFavoriteActivitiesApi {

    @POST
    fun assignFavoriteActivities(@Url endPoint: String): Deferred<AssignFavoriteActivitiesData>
}
