/*
 * Retrofit endpoint issuing a DELETE to any caller-given URL, where the Response carries only
 * status.
 */
package app.network.api2

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Url

interface ResourceDeleteApi {

    @DELETE
    fun deleteResource(@Url url: String): Deferred<Response<Unit>>
}
