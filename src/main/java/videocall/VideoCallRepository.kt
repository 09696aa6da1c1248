package videocall

import android.content.Context
import app.chat.api.VideoCallApi
import app.common.getBaseUrl
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.chat.RoomActive

/** The video call room a professional has opened for the member, if any. */
class VideoCallRepository(
    private val context: Context,
    private val videoCallApi: VideoCallApi
) {

    /** Success only when a room is open; no room (204/404) is a Failure. */
    suspend fun getRoomActive(): Resource<RoomActive> = try {
        val url = context.getBaseUrl(R.string.url_base) + context.getString(R.string.endpoint_video_call_room_active)
        val response = videoCallApi.getRoomActive(url).await()
        val body = response.body()
        if (response.isSuccessful && body != null && body.idRoom.isNotEmpty()) Resource.Success(RoomActive(body.idRoom, body.completeName.orEmpty(), body.urlPhoto.orEmpty()))
        else Resource.Failure(null, IllegalStateException("No active room (${response.code()})"))
    } catch (e: Exception) {
        Resource.Failure(null, e)
    }

    /** Joins the call waiting in [roomId]: the room's access token. */
    suspend fun acceptVideoCall(roomId: String): Resource<String> = try {
        val url = context.getBaseUrl(R.string.url_base) + context.getString(R.string.endpoint_video_call_room_token) + "/" + roomId
        val response = videoCallApi.getChatAuth(url).await()
        val body = response.body()
        if (response.isSuccessful && body != null) Resource.Success(body.accessToken)
        else Resource.Failure(null, IllegalStateException("HTTP ${response.code()}"))
    } catch (e: Exception) {
        Resource.Failure(null, e)
    }

    /** Declines the call waiting in [roomId]. */
    suspend fun cancelRoomActive(roomId: String): Resource<Unit> = try {
        val url = context.getBaseUrl(R.string.url_base) + context.getString(R.string.endpoint_video_call_cancel_room) + "/" + roomId
        val response = videoCallApi.createRoom(url).await()
        if (response.isSuccessful) Resource.Success(Unit) else Resource.Failure(null, IllegalStateException("HTTP ${response.code()}"))
    } catch (e: Exception) {
        Resource.Failure(null, e)
    }
}
