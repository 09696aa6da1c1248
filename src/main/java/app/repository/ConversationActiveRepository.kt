package app.repository

import android.content.Context
import app.chat.api.ChatApi
import app.common.getBaseUrl
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.chat.auth.UsersMember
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
        Resource.Success(synchronized(conversationActiveItems) { conversationActiveItems.map { it.toConversationActive(userId) } })
    } catch (e: Exception) {
        Resource.Failure(null, e)
    }

    /** The conversation with [idConversation], fetched again and kept in place of the old item. */
    suspend fun getConversationActive(idConversation: String): ConversationActiveDtoItem {
        val url = context.getBaseUrl(R.string.url_base) + context.getString(R.string.endpoint_chat_conversation_active) +
            "/" + idConversation
        return chatApi.getActiveChat(url).await().also { keep(it) }
    }

    /**
     * The member's conversation with the professional [staffId], from a fresh list; none yet is a
     * Failure carrying NoSuchElementException, which the new-chat screen reads as "start one".
     */
    suspend fun controlConversationActive(staffId: Int): Resource<ConversationActive> {
        val listed = fetchConversationsActive(networkActive = true)
        if (listed is Resource.Failure) return Resource.Failure(null, listed.error)
        val item = synchronized(conversationActiveItems) { conversationActiveItems.firstOrNull { it.providerStaffCode == staffId.toString() } }
            ?: return Resource.Failure(null, NoSuchElementException("No conversation with $staffId"))
        return Resource.Success(item.toConversationActive(userId()))
    }

    /** Opens (or finds) the conversation between the member and the professional of [usersMember]. */
    suspend fun controlNewConversation(usersMember: UsersMember): Resource<ConversationActive> = try {
        val url = context.getBaseUrl(R.string.url_base) + context.getString(R.string.endpoint_chat_create)
        val item = chatApi.createChat(url, CreateNewChat(memberId = usersMember.memberId, staffId = usersMember.staffId)).await()
        keep(item)
        Resource.Success(item.toConversationActive(userId()))
    } catch (e: Exception) {
        Resource.Failure(null, e)
    }

    /** Whether any of the member's conversations, fetched afresh, has unread messages; false when they can't be read. */
    suspend fun getConversationState(): Boolean =
        fetchConversationsActive(networkActive = true) is Resource.Success &&
            synchronized(conversationActiveItems) { conversationActiveItems.any { it.unreadMessages > 0 } }

    /** The kept conversation [idConversation] with no unread messages; throws NoSuchElementException when none is kept. */
    fun markRead(idConversation: String) = synchronized(conversationActiveItems) {
        val index = conversationActiveItems.indexOfFirst { it.id == idConversation }
        if (index < 0) throw NoSuchElementException(idConversation)
        conversationActiveItems[index] = conversationActiveItems[index].copy(unreadMessages = 0)
    }

    private fun keep(item: ConversationActiveDtoItem) = synchronized(conversationActiveItems) {
        val index = conversationActiveItems.indexOfFirst { it.id == item.id }
        if (index >= 0) conversationActiveItems[index] = item else conversationActiveItems.add(item)
    }
}
