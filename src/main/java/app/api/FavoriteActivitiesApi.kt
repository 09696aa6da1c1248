/*
 * A Retrofit GET of a caller-built URL, with the reply parsed into FavoriteActivities and handed
 * back through the Deferred.
 */
package app.api

import com.zalnerix.common.entities.api.booking.FavoriteActivities
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface FavoriteActivitiesApi {

    @GET
    fun getFavoriteActivities(@Url url: String): Deferred<FavoriteActivities>
}
