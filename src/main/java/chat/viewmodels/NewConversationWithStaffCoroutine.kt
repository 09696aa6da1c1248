/*
 * Asks the repository, on the IO dispatcher, to create a conversation between a member and a staff
 * member. It then publishes a pair of a success flag and the returned conversation, or false and
 * null on failure.
 */
package chat.viewmodels

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zalnerix.common.entities.api.chat.auth.UsersMember

internal suspend fun ProfessionalForNewChatViewModel.newConversationWithStaffCoroutine(
    memberId: Int, staffId: Int
) {
    when (
        val response = withContext(Dispatchers.IO) {
            conversationActiveRepository.controlNewConversation(
                UsersMember(memberId = memberId, staffId = staffId)
            )
        }
    ) {
        is Resource.Success -> newConversationResult.value = Pair(true, response.data)
        is Resource.Failure -> newConversationResult.value = Pair(false, null)
    }
}
