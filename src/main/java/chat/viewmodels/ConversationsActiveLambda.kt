/*
 * Refetches active conversations from the network into MyChatViewModel's list, keeping only those
 * with a non-empty last message, and returns whether any remain.
 */
package chat.viewmodels

import app.common.result.Resource

internal class ConversationsActiveLambda(
    private val viewModel: MyChatViewModel
) {
    suspend operator fun invoke(): Boolean {
        val conversations = viewModel.conversationActiveRepository
            .fetchConversationsActive(networkActive = true)
        // Cleared first, so a failed fetch leaves the list empty and yields false.
        viewModel.conversationActiveList.clear()
        if (conversations is Resource.Success) {
            conversations.data.filter {
                !it.lastMessage.isNullOrEmpty()
            }.let {
                viewModel.conversationActiveList.addAll(it)
            }
        }
        return viewModel.conversationActiveList.isNotEmpty()
    }
}
