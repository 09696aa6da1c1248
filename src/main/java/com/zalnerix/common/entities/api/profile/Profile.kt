package com.zalnerix.common.entities.api.profile

data class SaveBase64Request(
    val base64: String
)

data class ChangeProfileAvatar(
    val urlPhoto: String
)

/** Where the server stored an uploaded file: its folder URL and its name. */
data class SaveBase64Response(
    val folder: String,
    val name: String
)

/** The member's avatar URL after the change. */
data class ChangeProfileAvatarResponse(
    val value: String
)
