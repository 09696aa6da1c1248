/*
 * Declares the Retrofit chat endpoints: fetch a conversation, chat authentication, active chats
 * and professional categories, and create a chat. Each method takes the full target through @Url,
 * so the caller builds every address, and each returns a Deferred that the caller awaits.
 */
package app.chat.api

import com.zalnerix.common.entities.api.chat.ProfessionalCategoryDto
import com.zalnerix.common.entities.api.chat.auth.ChatAuth
import com.zalnerix.common.entities.api.chat.conversation.ConversationDto
import com.zalnerix.common.entities.api.chat.conversationactive.ConversationActiveDto
import com.zalnerix.common.entities.api.chat.conversationactive.ConversationActiveDtoItem
import com.zalnerix.common.entities.api.chat.conversationactive.CreateNewChat
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ChatApi {
    @GET
    fun getConversation(@Url url: String): Deferred<ConversationDto>

    /**
     * Wrapping in Response lets the caller read the HTTP status of the auth request, while the
     * other methods expose only the parsed body.
     */
    @GET
    fun getChatAuth(@Url url: String): Deferred<Response<ChatAuth>>

    /**
     * The CreateNewChat object is sent as the POST body, and the reply is parsed as the created
     * conversation item.
     */
    @POST
    fun createChat(@Url url: String, @Body createNapChat: CreateNewChat): Deferred<ConversationActiveDtoItem>

    @GET
    fun getActiveChat(@Url url: String): Deferred<ConversationActiveDtoItem>

    /**
     * The reply is read as a JSON list rather than a single object.
     */
    @GET
    fun getProfessionalCategories(@Url url: String): Deferred<List<ProfessionalCategoryDto>>

    @GET
    fun getActiveChats(@Url url: String): Deferred<ConversationActiveDto>
}
