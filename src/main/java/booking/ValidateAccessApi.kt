/*
 * Retrofit GET against a full URL the caller builds; success carries no data.
 */
package booking

import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface ValidateAccessApi {

    @GET
    fun validateAccess(@Url url: String): Deferred<Unit>
}
