package com.zalnerix.common.entities.api.chat.videocall

data class RoomActiveDto(
    val idRoom: String
)
