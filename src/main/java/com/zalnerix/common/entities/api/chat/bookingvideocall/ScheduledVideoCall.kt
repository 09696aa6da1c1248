/*
 * A request for a scheduled video call by booking id, and the room name and token sent in reply.
 */
package com.zalnerix.common.entities.api.chat.bookingvideocall

data class GetScheduledVideoCallDataAccess(
    val idBooking: Int
)

data class ScheduledVideoCallDataAccessDto(
    val roomName: String?,
    val accessToken: String?
)
