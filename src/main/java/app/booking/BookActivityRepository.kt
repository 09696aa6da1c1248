/*
 * Sends a booking request for one reservation in one of two forms: with an optional seat, or with
 * a comment. Both overloads build the same endpoint URL and post BookingParams. They map a
 * completed call to Resource.Success(Unit) and any exception to Resource.Failure.
 */
package app.booking

import android.content.Context
import app.api.BookActivityApi
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.BookingParams
import app.common.getBaseUrl

class BookActivityRepository(
    private val context: Context,
    private val bookActivityApi: BookActivityApi
) {
    suspend fun bookActivity(
        reservationId: Int, seat: Int?, affiliateId: String, sportCenterApp: Boolean
    ): Resource<Unit> = try {
        val freeClassBaseUrl = context.getBaseUrl(R.string.url_base_booking)
        val endpointFormated = context.resources.getString(R.string.endpoint_book_activity, reservationId)
        val url = "$freeClassBaseUrl$endpointFormated"

        // A seat of 0 is treated like no seat, so seat 0 and seat null both send seat = null,
        // while seat 5 is sent as 5.
        val bookingParams = if (seat == null || seat == 0) {
            BookingParams(
                affiliateId = affiliateId, seat = null, sportCenterApp = sportCenterApp
            )
        } else {
            BookingParams(
                affiliateId = affiliateId, seat = seat, sportCenterApp = sportCenterApp
            )
        }
        // The response value is discarded; only whether the await throws decides between Success
        // and Failure.
        bookActivityApi.bookActivity(
            url, params = bookingParams
        ).await()
        Resource.Success(data = Unit)
    } catch (e: Exception) {
        Resource.Failure(error = e)
    }

    /**
     * Unlike the seat overload, this one reads the base URL straight from resources instead of
     * through getBaseUrl.
     */
    suspend fun bookActivity(
        reservationId: Int,
        comment: String,
        affiliateId: String,
        sportCenterApp: Boolean
    ): Resource<Unit> =
        try {
            val API_HOST = context.resources.getString(R.string.url_base_booking)
            val API_ENDPOINT_FORMATED = context.resources.getString(R.string.endpoint_book_activity, reservationId)
            val API_URL = "$API_HOST$API_ENDPOINT_FORMATED"
            // Seat is omitted here, so BookingParams' own default for seat is sent alongside the
            // comment.
            val bookingParams = BookingParams(
                affiliateId = affiliateId,
                sportCenterApp = sportCenterApp,
                comment = comment
            )
            bookActivityApi.bookActivity(API_URL, bookingParams).await()

            Resource.Success(data = Unit)
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
}
