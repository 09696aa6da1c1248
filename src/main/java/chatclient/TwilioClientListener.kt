/*
 * Callbacks through which TwilioClient and its send callbacks report connection changes, messages
 * and media URLs to the screen.
 */
package chatclient

import com.zalnerix.common.entities.uimodel.chat.Message

/** Events of one conversation's chat client. */
interface TwilioClientListener {
    fun postText(text: String)
    fun onChatConnected()
    fun onMessageSent()
    fun onTokenExpired()
    fun onMessageReceived(message: Message)
    fun onConnectionStatusChanged(status: ConnectionStatus)
}
