package chat.viewmodels

import com.zalnerix.common.entities.api.chat.conversationactive.toConversationActive

/**
 * Refreshes one entry of conversationActiveList in place from the raw item with the given id. It
 * copies the last message, new-message flag and date, and does nothing if no item has that id.
 */
internal fun MyChatViewModel.updateActiveConversationCoroutine(idConversation: String) {
    with(conversationActiveRepository) {
        conversationActiveItems.find { it.id == idConversation }
            ?.toConversationActive(userId = userId())
            ?.let {
                conversationActiveList.first { active -> active.idConversation == it.idConversation }
                    .run {
                        lastMessage = it.lastMessage
                        isNewMessage = it.isNewMessage
                        date = it.date
                    }
            }
    }
}
