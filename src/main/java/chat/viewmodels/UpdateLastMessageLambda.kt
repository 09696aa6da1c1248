/*
 * Takes the last cached message of the current conversation off the main thread, posts it and
 * marks messages read.
 */
package chat.viewmodels

import com.zalnerix.common.entities.api.chat.toMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateLastMessageLambda(
    private val viewModel: ConversationViewModel
) {
    suspend operator fun invoke() {
        val message = withContext(Dispatchers.IO) {
            // A missing conversation or an empty message list throws here; the catch maps that to
            // null so nothing is posted.
            try {
                viewModel.conversationRepository.conversationActiveItems
                    .first { it.id == viewModel.idConversation }
                    .messages
                    .last()
                    .toMessage()
            } catch (e: Exception) {
                null
            }
        }

        if (message != null) {
            viewModel.messageLiveData.value = message
            viewModel.markMessagesRead()
        }
    }
}
