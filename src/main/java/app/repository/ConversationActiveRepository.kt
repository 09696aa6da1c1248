package app.repository

import android.content.Context
import app.chat.api.ChatApi
import app.common.getBaseUrl
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.chat.conversationactive.ConversationActiveDtoItem
import com.zalnerix.common.entities.api.chat.conversationactive.CreateNewChat
import com.zalnerix.common.entities.api.chat.conversationactive.toConversationActive
import com.zalnerix.common.entities.uimodel.chat.ConversationActive

/**
 * The member's open conversations. The last fetched items are kept, so a message push can update
 * one conversation without asking the server again.
 */
class ConversationActiveRepository(
    private val context: Context,
    private val chatApi: ChatApi,
    private val loginRepository: LoginRepository
) {

    val conversationActiveItems = ArrayList<ConversationActiveDtoItem>()

    fun userId(): Int = loginRepository.getStoredIdUser()

    /** With [networkActive] false the kept items are answered without a request. */
    suspend fun fetchConversationsActive(networkActive: Boolean): Resource<List<ConversationActive>> = try {
        if (networkActive || conversationActiveItems.isEmpty()) {
            val url = context.getBaseUrl(R.string.url_base) + context.getString(R.string.endpoint_chat_conversations_active)
            val items = chatApi.getActiveChats(url).await()
            synchronized(conversationActiveItems) {
                conversationActiveItems.clear()
                conversationActiveItems.addAll(items)
            }
        }
        val userId = userId()
        Resource.Success(conversationActiveItems.map { it.toConversationActive(userId) })
    } catch (e: Exception) {
        Resource.Failure(null, e)
    }

    /** The conversation with [idConversation], fetched again and kept in place of the old item. */
    suspend fun getConversationActive(idConversation: String): ConversationActiveDtoItem {
        val url = context.getBaseUrl(R.string.url_base) + context.getString(R.string.endpoint_chat_conversation_active) +
            "/" + idConversation
        return chatApi.getActiveChat(url).await().also { keep(it) }
    }

    /** Opens (or finds) the conversation between the member and the professional [staffId]. */
    suspend fun createConversation(staffId: Int): Resource<ConversationActive> = try {
        val url = context.getBaseUrl(R.string.url_base) + context.getString(R.string.endpoint_chat_create)
        val userId = userId()
        val item = chatApi.createChat(url, CreateNewChat(memberId = userId, staffId = staffId)).await()
        keep(item)
        Resource.Success(item.toConversationActive(userId))
    } catch (e: Exception) {
        Resource.Failure(null, e)
    }

    private fun keep(item: ConversationActiveDtoItem) = synchronized(conversationActiveItems) {
        val index = conversationActiveItems.indexOfFirst { it.id == item.id }
        if (index >= 0) conversationActiveItems[index] = item else conversationActiveItems.add(item)
    }
}
