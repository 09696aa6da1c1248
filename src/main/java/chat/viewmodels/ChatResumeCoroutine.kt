/*
 * Reloads conversations when the chat screen resumes. Only if that load returns true does it
 * either republish the sorted inbox list or update the loading flag from the active list.
 */
package chat.viewmodels

import app.chat.ChatTab
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun MyChatViewModel.chatResumeCoroutine(activeType: ChatTab?) {
    if (coroutineScope {
            async { loadConversationsCoroutine() }
        }.await()) {
        if (activeType == ChatTab.INBOX) {
            conversationsActiveLiveData.value = getSortedConversations()
        } else {
            loadingLiveData.value = conversationActiveList.isNotEmpty()
        }
    }
}
