/*
 * A Retrofit POST that sends BookingParams as the body to a caller-built URL; the Deferred carries
 * no data back.
 */
package app.api

import com.zalnerix.common.entities.api.booking.BookingParams
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface BookActivityApi {

    @POST
    fun bookActivity(@Url url: String, @Body params: BookingParams): Deferred<Unit>
}
