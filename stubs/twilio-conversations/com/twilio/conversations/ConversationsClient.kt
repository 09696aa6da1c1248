// Stand-in for Twilio Conversations' ConversationsClient: a client for one identity whose conversations live in this process.
package com.twilio.conversations

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

class ConversationsClient private constructor(val myIdentity: String) {
    @Volatile
    var isConnected = true
        private set

    /** The conversation [sidOrUniqueName] as this client sees it; a new sid starts empty. */
    fun getConversation(sidOrUniqueName: String, listener: CallbackListener<Conversation>) {
        if (!isConnected) return listener.onError(ErrorInfo(status = 401, message = "Client shut down"))
        listener.onSuccess(Conversation(sidOrUniqueName, this, conversations.getOrPut(sidOrUniqueName) { ConversationStore() }))
    }

    fun getTemporaryContentUrlsForMediaSids(mediaSids: List<String>, listener: CallbackListener<Map<String, String>>) {
        val known = mediaSids.filter { media.containsKey(it) }
        if (known.size != mediaSids.size) return listener.onError(ErrorInfo(status = 404, message = "Unknown media"))
        listener.onSuccess(known.associateWith { "twilio-media://$it" })
    }

    fun updateToken(token: String, listener: StatusListener?) {
        if (token.isEmpty()) listener?.onError(ErrorInfo(status = 401, message = "Empty token")) else listener?.onSuccess()
    }

    fun shutdown() {
        isConnected = false
    }

    internal fun storeMedia(bytes: ByteArray): String = "ME${media.size + 1}".also { media[it] = bytes }

    class Properties private constructor() {
        class Builder internal constructor() {
            fun createProperties(): Properties = Properties()
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    companion object {
        private val conversations = ConcurrentHashMap<String, ConversationStore>()
        private val media = ConcurrentHashMap<String, ByteArray>()

        /** The club server's post-event webhook: told of each message added to a conversation (sid), as Twilio posts onMessageAdded. */
        @JvmStatic
        @Volatile
        var webhook: ((String, Message) -> Unit)? = null

        /** The token names the identity (the club's chat_auth gives "chat-<member id>-..."); an empty token is refused. */
        @JvmStatic
        fun create(context: Context, token: String, properties: Properties, listener: CallbackListener<ConversationsClient>) {
            if (token.isBlank()) return listener.onError(ErrorInfo(status = 401, code = 20101, message = "Invalid access token"))
            listener.onSuccess(ConversationsClient(token.split('-').getOrNull(1) ?: token))
        }
    }
}

interface StatusListener {
    fun onSuccess()
    fun onError(errorInfo: ErrorInfo) {}
}
