package com.zalnerix.common.entities.api.chat.videocall

data class RoomActiveDto(
    val idRoom: String,
    // The calling professional, as the call card shows them
    val completeName: String?,
    val urlPhoto: String?
)
