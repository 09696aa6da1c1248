/*
 * A Retrofit GET of a caller-built URL; the Deferred yields the reply parsed as
 * MapsAndPlacesBooking.
 */
package app.api

import com.zalnerix.common.entities.api.booking.maps.MapsAndPlacesBooking
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface BookingPlacesApi {

    @GET
    fun getBookingPlaces(@Url url: String): Deferred<MapsAndPlacesBooking>
}
