/*
 * A Retrofit DELETE, without a body, of a caller-built URL; no data comes back.
 */
package app.api

import kotlinx.coroutines.Deferred
import retrofit2.http.DELETE
import retrofit2.http.Url

interface DeleteFavoriteActivitiesApi {

    @DELETE
    fun deleteFavoriteActivities(@Url url: String): Deferred<Unit>
}
