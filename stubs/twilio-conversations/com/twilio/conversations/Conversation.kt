// Stand-in for Twilio Conversations' Conversation: keeps its messages in memory and tells its listeners of each one added.
package com.twilio.conversations

import java.io.InputStream
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/** The messages of one conversation sid, shared by every participant's client in this process. */
internal class ConversationStore {
    val messages = mutableListOf<Message>()
    val listeners = CopyOnWriteArrayList<ConversationListener>()
}

/** One participant's view of a conversation. */
class Conversation internal constructor(val sid: String, private val client: ConversationsClient, private val store: ConversationStore) {
    private val messages get() = store.messages
    private val listeners get() = store.listeners
    var lastReadMessageIndex: Long? = null
        private set

    fun addListener(listener: ConversationListener) {
        listeners += listener
    }

    fun removeListener(listener: ConversationListener) {
        listeners -= listener
    }

    fun getLastMessages(count: Int, listener: CallbackListener<List<Message>>) =
        listener.onSuccess(synchronized(messages) { messages.takeLast(count) })

    fun setAllMessagesRead(listener: CallbackListener<Long>?) {
        val last = synchronized(messages) { messages.lastOrNull()?.messageIndex }
        lastReadMessageIndex = last
        listener?.onSuccess(last ?: 0L)
    }

    fun prepareMessage(): MessageBuilder = MessageBuilder()

    /** A message from another participant (the professional), as the service would deliver it. */
    fun receive(author: String, body: String): Message = add(author, body, null)

    private fun add(author: String, body: String?, mediaSid: String?, mediaFileName: String? = null): Message {
        val message = synchronized(messages) {
            Message("IM$sid-${messages.size}", author, body, messages.size.toLong(), Date(), mediaSid, mediaFileName).also { messages += it }
        }
        listeners.forEach { it.onMessageAdded(message) }
        ConversationsClient.webhook?.invoke(sid, message)
        return message
    }

    inner class MessageBuilder internal constructor() {
        private var body: String? = null
        private var media: ByteArray? = null
        private var mediaFileName: String? = null

        fun setBody(body: String): MessageBuilder = apply { this.body = body }

        fun addMedia(inputStream: InputStream, contentType: String, filename: String?, listener: MediaUploadListener?): MessageBuilder = apply {
            media = inputStream.use { it.readBytes() }
            mediaFileName = filename
            listener?.onCompleted(filename ?: contentType)
        }

        /** Sent by the client's identity; refused (onError) when the client has shut down or there is nothing to send. */
        fun buildAndSend(listener: CallbackListener<Message>): CancellationToken {
            if (!client.isConnected || (body == null && media == null)) {
                listener.onError(ErrorInfo(status = 400, message = "Message not sent"))
            } else {
                val mediaSid = media?.let { client.storeMedia(it) }
                listener.onSuccess(add(client.myIdentity, body, mediaSid, mediaFileName))
            }
            return CancellationToken { }
        }
    }
}

fun interface MediaUploadListener {
    fun onCompleted(mediaSid: String)
}
