package app.home

import app.common.result.Resource
import app.repository.ConversationActiveRepository
import com.zalnerix.common.entities.uimodel.notifications.ParseNotification

/**
 * Asks the chat service for the member's open conversations; true when any of them has unread
 * messages. A failed request counts as nothing unread.
 */
suspend fun conversationActiveRequest(conversationActiveRepository: ConversationActiveRepository): Boolean =
    when (val result = conversationActiveRepository.fetchConversationsActive(networkActive = true)) {
        is Resource.Success -> result.data.any { it.unreadMessages > 0 }
        else -> false
    }

/**
 * A chat push for the conversation in [notification]'s origin: the conversation is fetched again
 * (so its unread count and last message are current) and its id is returned; empty when the push
 * names no conversation or the fetch fails.
 */
suspend fun ConversationActiveRepository.processNotification(notification: ParseNotification): String {
    val idConversation = notification.data.identityOrigin ?: return ""
    return try {
        getConversationActive(idConversation).id
    } catch (e: Exception) {
        ""
    }
}
