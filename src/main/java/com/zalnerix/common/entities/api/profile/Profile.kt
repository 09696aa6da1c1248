package com.zalnerix.common.entities.api.profile

data class SaveBase64Request(
    val base64: String
)

data class ChangeProfileAvatar(
    val urlPhoto: String
)
