package app.home

import app.common.result.Resource
import app.repository.ConversationActiveRepository

/**
 * Asks the chat service for the member's open conversations; true when any of them has unread
 * messages. A failed request counts as nothing unread.
 */
suspend fun conversationActiveRequest(conversationActiveRepository: ConversationActiveRepository): Boolean =
    when (val result = conversationActiveRepository.fetchConversationsActive(networkActive = true)) {
        is Resource.Success -> result.value.any { it.unreadMessages > 0 }
        else -> false
    }
