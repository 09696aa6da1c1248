/*
 * Builds each chat URL from the base URL and an endpoint string, calls the chat API and turns its
 * answers into UI models wrapped in a Resource. Any exception, whether from building the URL, from
 * the request or from mapping the result, becomes a Failure with no data.
 */
package app.repository

import android.content.Context
import app.chat.api.ChatApi
import app.common.getBaseUrl
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.chat.toMessage
import com.zalnerix.common.entities.uimodel.chat.Conversation
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat

/** The professionals a member can write to, and the messages of a conversation, from the club's chat service. */
class ChatRepository(
    private val context: Context,
    private val chatApi: ChatApi
) {

    suspend fun getProfessionalCategories(): Resource<List<ProfessionalCategory>> = try {
        val url = context.getBaseUrl(R.string.url_base) + context.getString(R.string.endpoint_chat_professional_categories)
        Resource.Success(chatApi.getProfessionalCategories(url).await().map { category ->
            ProfessionalCategory(
                name = category.name,
                urlImage = category.urlImage,
                staff = category.staff.mapTo(ArrayList()) {
                    // Besides its user and centre ids, each professional is given the name of the
                    // category it was listed under.
                    ProfessionalForNewChat(it.idUser, it.idCenter, it.name, category.name)
                }
            )
        })
    } catch (e: Exception) {
        Resource.Failure(null, e)
    }

    /** One page of a conversation, newest last; [lastMessageId] asks for the page before that message. */
    suspend fun getLastMessages(conversationId: String, pageSize: Int?, lastMessageId: String?): Resource<Conversation> = try {
        // With pageSize 20 and no lastMessageId the query is "pageSize=20"; with both given it is
        // "pageSize=20&lastMessageId=…"; with neither it is empty and no "?" is added.
        val query = listOfNotNull(pageSize?.let { "pageSize=$it" }, lastMessageId?.let { "lastMessageId=$it" })
            .joinToString("&")
        val url = context.getBaseUrl(R.string.url_base) + context.getString(R.string.endpoint_chat_conversation_messages) +
            "/" + conversationId + if (query.isEmpty()) "" else "?$query"
        val conversation = chatApi.getConversation(url).await()
        // Each message is mapped with toMessage, while nextPage and token are copied from the
        // response as they are.
        Resource.Success(Conversation(conversation.messages.map { it.toMessage() }, conversation.nextPage, conversation.token))
    } catch (e: Exception) {
        Resource.Failure(null, e)
    }
}
