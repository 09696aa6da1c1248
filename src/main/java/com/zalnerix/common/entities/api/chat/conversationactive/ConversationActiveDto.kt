/*
 * Active chat list from the server, mapped to UI models; each item keeps its messages so the last
 * one can drive the preview.
 */
package com.zalnerix.common.entities.api.chat.conversationactive

import com.zalnerix.common.entities.api.chat.MessageDto
import com.zalnerix.common.entities.uimodel.chat.ConversationActive

class ConversationActiveDto : ArrayList<ConversationActiveDtoItem>()

data class ConversationActiveDtoItem(
    val id: String,
    val providerName: String,
    val providerStaffCode: String,
    val staffCode: String,
    val image: String?,
    val unreadMessages: Int,
    val status: Boolean,
    val date: String?,
    val messages: List<MessageDto>
)

/**
 * isNewMessage needs all three: a last message, an author other than userId, and an unread count
 * above zero. E.g. userId 42 with last author "42" gives false even with 3 unread.
 */
fun ConversationActiveDtoItem.toConversationActive(userId: Int): ConversationActive {
    /**
     * With no messages, last is null, so lastMessage is null and date falls back to the
     * conversation's own date.
     */
    val last = messages.lastOrNull()
    return ConversationActive(
        providerName = providerName,
        lastMessage = last?.body,
        providerStaffCode = providerStaffCode,
        image = image,
        staffCode = staffCode,
        unreadMessages = unreadMessages,
        status = status,
        idConversation = id,
        isNewMessage = last != null && last.author != userId.toString() && unreadMessages > 0,
        date = last?.dateCreated ?: date
    )
}

data class CreateNewChat(
    val memberId: Int,
    val staffId: Int
)
