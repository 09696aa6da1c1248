package app.chat

import android.content.Context
import app.chat.api.ChatApi
import app.common.getBaseUrl
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.chat.auth.ChatAuth

/**
 * The chat service's access token for the signed-in member, fetched once and kept until the chat
 * reports it expired (accessToken = null).
 */
class ChatAuthRepository(
    private val context: Context,
    private val chatApi: ChatApi
) {
    var accessToken: String? = null

    suspend fun getChatAuth(): Resource<ChatAuth> {
        return try {
            val url = context.getBaseUrl(R.string.url_base_members) + context.getString(R.string.endpoint_chat_auth)
            val response = chatApi.getChatAuth(url).await()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                accessToken = body.accessToken
                Resource.Success(body)
            } else {
                Resource.Failure(null, null)
            }
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }
}
