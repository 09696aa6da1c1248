/*
 * Chat data: active conversations, pages of messages with attached media, professionals grouped by
 * category for starting a new chat, and an active call room. ConversationActive,
 * ProfessionalCategory and ProfessionalForNewChat are Serializable; the other types are not.
 */
package com.zalnerix.common.entities.uimodel.chat

import java.io.Serializable

/**
 * lastMessage, isNewMessage and date are var, so an existing entry can be updated on the same
 * instance.
 */
data class ConversationActive(
    val providerName: String,
    var lastMessage: String?,
    val providerStaffCode: String,
    val image: String?,
    val staffCode: String,
    val unreadMessages: Int,
    val status: Boolean,
    val idConversation: String = "",
    var isNewMessage: Boolean = false,
    var date: String? = null
) : Serializable

data class Conversation(
    val messages: List<Message>,
    val nextPage: Int?,
    val token: String?
)

/**
 * order is var, and media defaults to an empty list for messages without files.
 */
data class Message(
    val id: String,
    val body: String?,
    val author: String?,
    val date: String,
    var order: Long,
    val media: List<MessageMedia> = emptyList()
)

/** A file sent with a message: its media sid, whose temporary URL opens it, and its name. */
data class MessageMedia(
    val sid: String,
    val fileName: String
)

data class ProfessionalCategory(
    val name: String,
    val urlImage: String?,
    val staff: ArrayList<ProfessionalForNewChat>
) : Serializable

data class ProfessionalForNewChat(
    val idUser: Int,
    val idCenter: Int,
    val name: String,
    val category: String,
    val urlPhoto: String? = null
) : Serializable

data class RoomActive(
    val idRoom: String,
    // The calling professional, shown on the call card
    val completeName: String = "",
    val urlPhoto: String = ""
)
