/*
 * Looks up, on the IO dispatcher, an existing conversation with the given staff member and
 * publishes a flag and conversation pair on searchResult.
 */
package chat.viewmodels

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProfessionalForNewChatViewModel.searchConversationWithStaffCoroutine(staffId: Int) {
    when (val response = withContext(Dispatchers.IO) {
        conversationActiveRepository.controlConversationActive(staffId)
    }) {
        is Resource.Success -> searchResult.value = Pair(true, response.data)
        is Resource.Failure -> {
            // A NoSuchElementException is still reported as a successful search
            if (response.error is NoSuchElementException) {
                // This lets the screen tell "no conversation yet" (true, with the failure's data)
                // apart from any other error (false, null).
                searchResult.value = Pair(true, response.data)
            } else {
                searchResult.value = Pair(false, null)
            }
        }
    }
}
