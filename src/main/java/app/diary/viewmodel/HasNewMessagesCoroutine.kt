/*
 * Reads the active conversation state on the IO dispatcher and sets it as the value of the view
 * model's hasNewMessages event.
 */
package app.diary.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HasNewMessagesCoroutine(
    private val viewModel: AccessChatDiaryViewModel
) {

    private val hasMessages = viewModel.hasNewMessages
    private val chatService = viewModel.conversationActiveRepository

    suspend fun execute() {
        val result = withContext(Dispatchers.IO) {
            chatService.getConversationState()
        }
        hasMessages.value = result
    }
}
