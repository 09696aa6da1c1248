package videocall

import android.content.Context
import app.chat.api.VideoCallBookingApi
import app.common.getBaseUrl
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.chat.bookingvideocall.GetScheduledVideoCallDataAccess
import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto

/** The room and token of a booked (scheduled) video call with a professional. */
class ScheduledVideoCallRepository(
    private val context: Context,
    private val videoCallBookingApi: VideoCallBookingApi
) {

    /** The booking [bookingId] of the club [clubId]; [authToken] is the member's session, sent as the request's header. */
    suspend fun getVideoCallServiceDataAccess(bookingId: Int, clubId: Int, authToken: String?): Resource<ScheduledVideoCallDataAccessDto> = try {
        val url = context.getBaseUrl(R.string.url_base) + context.getString(R.string.endpoint_video_call_booking_access) +
            "?idCentro=" + clubId
        val access = videoCallBookingApi.requestScheduledVideoCallDataAccess(url, GetScheduledVideoCallDataAccess(bookingId)).await()
        if (access.roomName.isNullOrEmpty() || access.accessToken.isNullOrEmpty()) {
            Resource.Failure(access, IllegalStateException("The video call of booking $bookingId is not open"))
        } else {
            Resource.Success(access)
        }
    } catch (e: Exception) {
        Resource.Failure(null, e)
    }
}
