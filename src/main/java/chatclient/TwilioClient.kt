/*
 * Holds one Twilio Conversations connection to a single conversation and turns its events into
 * TwilioClientListener calls. connect stores the listener, then either reports an existing
 * connection at once, or creates a ConversationsClient, fetches the conversation by its id and
 * attaches conversationListener, which maps each added message through toMessage. atomicStatus and
 * the two nullable handles are shared by connect's callbacks, shutdown and the send callbacks,
 * which set DISCONNECT on failure.
 */
package chatclient

import android.content.Context
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationListener
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.ErrorInfo
import com.zalnerix.common.entities.uimodel.chat.Message
import com.zalnerix.common.entities.uimodel.chat.MessageMedia
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference

/**
 * The Twilio Conversations client of one conversation: connects with the chat token, opens the
 * conversation and passes each message added to it (the member's own too) to its listener.
 */
class TwilioClient(val context: Context, private val idConversation: String) {

    /**
     * CONNECTED is set only after the conversation is stored and its listener attached, so
     * connect's early return finds both ready.
     */
    val atomicStatus = AtomicReference(ClientStatus.DISCONNECT)
    var listener: TwilioClientListener? = null
    var conversationsClient: ConversationsClient? = null
    var conversation: Conversation? = null

    private val conversationListener = object : ConversationListener {
        override fun onMessageAdded(message: com.twilio.conversations.Message) {
            listener?.onMessageReceived(message.toMessage())
        }
    }

    fun connect(token: String, listener: TwilioClientListener) {
        this.listener = listener
        // On a repeat call while connected, the new token is not used: only the new listener is
        // stored and told onChatConnected.
        if (atomicStatus.get() == ClientStatus.CONNECTED && conversation != null) {
            listener.onChatConnected()
            return
        }
        atomicStatus.set(ClientStatus.CONNECTING)
        listener.onConnectionStatusChanged(ConnectionStatus.CONNECTING)
        val properties = ConversationsClient.Properties.newBuilder().createProperties()
        ConversationsClient.create(context, token, properties, object : CallbackListener<ConversationsClient> {
            override fun onSuccess(result: ConversationsClient) {
                // The old conversation's listener and the old client are released before the new
                // client is stored, so conversationListener is no longer attached to the previous
                // conversation.
                conversation?.removeListener(conversationListener)
                conversation = null
                conversationsClient?.shutdown()
                conversationsClient = result
                result.getConversation(idConversation, object : CallbackListener<Conversation> {
                    override fun onSuccess(result: Conversation) {
                        conversation = result
                        result.addListener(conversationListener)
                        atomicStatus.set(ClientStatus.CONNECTED)
                        listener.onConnectionStatusChanged(ConnectionStatus.CONNECTED)
                        listener.onChatConnected()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        atomicStatus.set(ClientStatus.DISCONNECT)
                        listener.onConnectionStatusChanged(ConnectionStatus.CONVERSATION_ERROR)
                    }
                })
            }

            // A failed client creation is reported as DENIED, while a failed getConversation above
            // reports CONVERSATION_ERROR.
            override fun onError(errorInfo: ErrorInfo) {
                atomicStatus.set(ClientStatus.DISCONNECT)
                listener.onConnectionStatusChanged(ConnectionStatus.DENIED)
            }
        })
    }

    fun shutdown() {
        conversation?.removeListener(conversationListener)
        conversationsClient?.shutdown()
        conversation = null
        conversationsClient = null
        atomicStatus.set(ClientStatus.DISCONNECT)
    }
}

/**
 * A message without mediaSid maps to an empty media list, and one with it to a single MessageMedia
 * whose name defaults to empty. The date is written in UTC with a literal Z, and each call builds
 * its own formatter, so no SimpleDateFormat instance is shared between calls.
 */
internal fun com.twilio.conversations.Message.toMessage(): Message {
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    return Message(sid, body, author, format.format(dateCreatedAsDate), messageIndex, listOfNotNull(mediaSid?.let { MessageMedia(it, mediaFileName.orEmpty()) }))
}
