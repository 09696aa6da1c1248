/*
 * Declares a single Retrofit POST that sends a scheduled video call access request as the body and
 * returns the access data as a Deferred.
 */
package app.chat.api

import com.zalnerix.common.entities.api.chat.bookingvideocall.GetScheduledVideoCallDataAccess
import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface VideoCallBookingApi {
    @POST
    fun requestScheduledVideoCallDataAccess(
        @Url url: String,
        @Body getScheduledVideoCallDataAccess: GetScheduledVideoCallDataAccess
    ): Deferred<ScheduledVideoCallDataAccessDto>
}
