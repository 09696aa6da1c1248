/*
 * Two Retrofit GETs on caller-built URLs. One yields the calendar's CalendarData; the other yields
 * the available booking types.
 */
package app.api

import com.zalnerix.common.entities.api.booking.CalendarData
import com.zalnerix.common.entities.api.booking.calendarbookingtype.CalendarBookingTypes
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface CalendarAppApi {

    @GET
    fun getCalendarApp(@Url url: String): Deferred<CalendarData>

    @GET
    fun getCalendarBookingTypes(@Url url: String): Deferred<CalendarBookingTypes>
}
