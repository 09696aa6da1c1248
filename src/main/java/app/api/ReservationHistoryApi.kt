/*
 * A Retrofit GET of a caller-built URL that yields the reply as ReservationHistoryData.
 */
package app.api

import com.zalnerix.common.entities.api.booking.ReservationHistoryData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface ReservationHistoryApi {

    @GET
    fun getReservationHistory(@Url url: String): Deferred<ReservationHistoryData>
}
