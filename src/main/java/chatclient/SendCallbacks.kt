package chatclient

import com.twilio.conversations.CallbackListener
import com.twilio.conversations.ErrorInfo
import com.twilio.conversations.Message

/** A text message sent: the listener hears it, a refusal drops the connection as a conversation error. */
class SendMessageCallback(private val twilioClient: TwilioClient) : CallbackListener<Message> {
    override fun onSuccess(result: Message) {
        twilioClient.listener?.onMessageSent()
    }

    override fun onError(errorInfo: ErrorInfo) = twilioClient.sendFailed()
}

/** A file sent as media; handled as a text message once sent. */
class SendFileCallback(private val twilioClient: TwilioClient) : CallbackListener<Message> {
    override fun onSuccess(result: Message) {
        twilioClient.listener?.onMessageSent()
    }

    override fun onError(errorInfo: ErrorInfo) = twilioClient.sendFailed()
}

/** The temporary URL of the media [mediaSid], posted to the listener as text. */
class MediaUrlsCallback(private val twilioClient: TwilioClient, private val mediaSid: String) : CallbackListener<Map<String, String>> {
    override fun onSuccess(result: Map<String, String>) {
        result[mediaSid]?.let { twilioClient.listener?.postText(it) }
    }

    override fun onError(errorInfo: ErrorInfo) = twilioClient.sendFailed()
}

private fun TwilioClient.sendFailed() {
    atomicStatus.set(ClientStatus.DISCONNECT)
    listener?.onConnectionStatusChanged(ConnectionStatus.CONVERSATION_ERROR)
}
