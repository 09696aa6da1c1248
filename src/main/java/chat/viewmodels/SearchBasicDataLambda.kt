/*
 * Fetches the current conversation's details, maps them with the stored user id, and posts them to
 * LiveData.
 */
package chat.viewmodels

import com.zalnerix.common.entities.api.chat.conversationactive.toConversationActive

internal class SearchBasicDataLambda(
    private val viewModel: ConversationViewModel
) {
    suspend operator fun invoke() {
        // Any failure is swallowed, leaving the LiveData unchanged.
        try {
            viewModel.activeConversationLiveData.value =
                viewModel.conversationRepository.getConversationActive(viewModel.idConversation)
                    .toConversationActive(viewModel.loginRepository.getStoredIdUser())
        } catch (e: Exception) { }
    }
}
