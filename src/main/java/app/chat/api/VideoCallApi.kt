/*
 * Declares the Retrofit video call endpoints: authentication, looking up an active room and
 * creating a room, each addressed by a caller-supplied @Url.
 */
package app.chat.api

import com.zalnerix.common.entities.api.chat.auth.ChatAuth
import com.zalnerix.common.entities.api.chat.videocall.RoomActiveDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface VideoCallApi {
    @GET
    fun getChatAuth(@Url url: String): Deferred<Response<ChatAuth>>

    @GET
    fun getRoomActive(@Url url: String): Deferred<Response<RoomActiveDto>>

    /**
     * Response<Unit> parses no body, so the caller learns the outcome only from the HTTP status.
     */
    @POST
    fun createRoom(@Url url: String): Deferred<Response<Unit>>
}
