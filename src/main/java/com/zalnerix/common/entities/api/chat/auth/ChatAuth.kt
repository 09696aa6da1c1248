/*
 * Chat access token reply, and the member and staff ids of a chat.
 */
package com.zalnerix.common.entities.api.chat.auth

data class ChatAuth(
    val accessToken: String
)

data class UsersMember(
    val memberId: Int,
    val staffId: Int
)
