/*
 * Fetches a reservation's seat map and turns it into a flat list of seat states. getBookingPlaces
 * returns the nested map, flattenSeats joins its inner lists into one, and toReservationInfos maps
 * each item's numeric state to a PlaceReservationState. Both converters refill and return an
 * instance list, so each call replaces the previous result.
 */
package app.booking

import android.content.Context
import app.api.BookingPlacesApi
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.api.booking.maps.BookingPlaces
import com.zalnerix.common.entities.api.booking.maps.BookingPlacesSubListItem
import com.zalnerix.common.entities.api.booking.maps.MapsAndPlacesBooking
import app.common.getBaseUrl

class BookingPlacesRepository(
    private val context: Context,
    private val bookingPlacesApi: BookingPlacesApi
) {
    private val subListItems           = ArrayList<BookingPlacesSubListItem>()
    private val placeReservationInfoList  = ArrayList<PlaceReservationInfo>()

    suspend fun getBookingPlaces(reservationId: Int): Resource<MapsAndPlacesBooking> =
        try {
            val url = buildString {
                append(context.getBaseUrl(R.string.url_base_booking))
                append(
                    context.resources.getString(
                        R.string.endpoint_get_booking_places,
                        reservationId
                    )
                )
            }
            Resource.Success(bookingPlacesApi.getBookingPlaces(url).await())
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }

    /* --- build flat reservation info list --- */
    fun toReservationInfos(
        data: ArrayList<BookingPlacesSubListItem>
    ): ArrayList<PlaceReservationInfo> {
        // Because the same list object is returned every time, any caller still holding an earlier
        // result sees it cleared and refilled.
        placeReservationInfoList.clear()
        data.forEach { sub ->
            when (sub.state) {
                0 -> placeReservationInfoList += PlaceReservationInfo(
                    PlaceReservationState.FREE_PLACE, sub.seat
                )
                1 -> placeReservationInfoList += PlaceReservationInfo(
                    PlaceReservationState.OCCUPIED_PLACE, sub.seat
                )
                2 -> placeReservationInfoList += PlaceReservationInfo(
                    PlaceReservationState.YOUR_PLACE, sub.seat
                )
            }
        }
        return placeReservationInfoList
    }

    /* --- flatten BookingPlaces -> ArrayList<BookingPlacesSubListItem> --- */
    fun flattenSeats(bookingPlaces: BookingPlaces): ArrayList<BookingPlacesSubListItem> {
        subListItems.clear()                       // reset cache
        // Order is kept: all items of the first inner list come first, then those of the second,
        // and so on. An empty map yields an empty list.
        bookingPlaces.forEach { col ->
            col.forEach { seat ->
                subListItems += seat
            }
        }
        return subListItems
    }



}
