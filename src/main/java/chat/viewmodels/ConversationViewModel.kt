/*
 * Runs one chat conversation screen. It fetches an access token on the IO dispatcher, connects the
 * chat client with itself as listener, and turns the client's callbacks into one-shot LiveData
 * events for the UI. Content waiting to go out sits in pendingText, pendingFile or
 * pendingMediaSid, and sendState picks which of them sendPendingContent uses when the chat
 * connects. Callers set the pending value and sendState before calling connect or checkIfConnect.
 * If a send fails, the client is marked DISCONNECT and CONVERSATION_ERROR goes back through the
 * client's listener.
 */
package chat.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.ConversationActiveRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.support.FileInfo
import app.support.FileStatus
import app.support.SingleLiveEvent
import chatclient.ClientStatus
import chatclient.ConnectionStatus
import chatclient.MediaUrlsCallback
import chatclient.SendFileCallback
import chatclient.SendMessageCallback
import chatclient.TwilioClient
import chatclient.TwilioClientListener
import app.chat.ChatAuthRepository
import app.repository.ChatRepository
import com.zalnerix.common.entities.uimodel.chat.Conversation
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.Message
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.preferences.ChatPreferences
import preferences.ScreenDisplay

class ConversationViewModel(
    internal val idConversation: String,
    context: Context,
    private val chatAuthRepository: ChatAuthRepository,
    private val chatRepository: ChatRepository,
    internal val conversationRepository: ConversationActiveRepository,
    @JvmField val settingsRepository: SettingsRepository,
    internal val loginRepository: LoginRepository,
    private val chatPreferences: ChatPreferences
) : ViewModel(), TwilioClientListener {

    /**
     * One client per ViewModel, bound to this conversation id; the context parameter is used only
     * to build it.
     */
    private val twilioClient = TwilioClient(context, idConversation)
    /**
     * Read only in sendPendingContent; postText and onMessageSent both reset it to TEXT_MESSAGE.
     */
    @JvmField val sendState = AtomicReference(SendState.TEXT_MESSAGE)

    /**
     * Sent only when sendState is TEXT_MESSAGE; cleared by an incoming message or a DENIED status,
     * so it is not sent on a later connection.
     */
    var pendingText: String? = null
    /**
     * Used only in the SEND_FILE_MESSAGE branch and never cleared here.
     */
    @JvmField var pendingFile: FileInfo? = null
    /**
     * Used in the GET_FILE branch; postText clears it.
     */
    var pendingMediaSid: String? = null

    /**
     * Posts null when a page of messages fails to load, so observers must handle null as the error
     * case.
     */
    val conversationLiveData = SingleLiveEvent<Conversation?>()
    val eventLiveData = SingleLiveEvent<ConversationEvent>()
    val messageLiveData = SingleLiveEvent<Message>()
    val errorLiveData = SingleLiveEvent<Pair<FileStatus, String?>>()
    val textLiveData = SingleLiveEvent<String>()
    val activeConversationLiveData = SingleLiveEvent<ConversationActive>()
    /**
     * Posts true whenever getChatAuth returns anything other than Success.
     */
    val authErrorLiveData = SingleLiveEvent<Boolean>()

    // The open conversation, which the push receiver reads so that its own messages are not notified
    fun addScreenDisplay() = chatPreferences.setScreenDisplay(ScreenDisplay.CONVERSATION, idConversation)

    /**
     * Clears the marker set by addScreenDisplay, so the two calls go together.
     */
    fun removeScreenDisplay() = chatPreferences.removeScreenDisplay()

    /**
     * Marks messages read both on the remote conversation and in the local repository. Before the
     * client has a conversation, the safe call skips the remote step. A local failure is ignored
     * and does not undo the remote marking. Called on connect and on each received message.
     */
    internal fun markMessagesRead() {
        twilioClient.conversation?.setAllMessagesRead(null)
        try {
            conversationRepository.markRead(idConversation)
        } catch (e: Exception) {
        }
    }

    /**
     * Switches back to plain text and drops any media sid, so a later sendPendingContent takes the
     * text branch. The text itself goes only to textLiveData, not to pendingText.
     */
    override fun postText(text: String) {
        pendingMediaSid = null
        sendState.set(SendState.TEXT_MESSAGE)
        textLiveData.value = text
    }

    /**
     * The UI gets the event and messages are marked read before any queued content is sent.
     */
    override fun onChatConnected() {
        eventLiveData.value = ConversationEvent.CHAT_CONNECTED
        markMessagesRead()
        sendPendingContent()
    }

    /**
     * Returning to TEXT_MESSAGE stops a later connection from picking the file branch again, even
     * though pendingFile stays set.
     */
    override fun onMessageSent() {
        sendState.set(SendState.TEXT_MESSAGE)
        eventLiveData.value = ConversationEvent.MESSAGE_SENT
    }

    /**
     * Only clears the stored token. Reconnecting is left to connect or checkIfConnect.
     */
    override fun onTokenExpired() {
        chatAuthRepository.accessToken = null
    }

    /**
     * Clearing pendingText here keeps an already queued text from being sent again on the next
     * connect.
     */
    override fun onMessageReceived(message: Message) {
        pendingText = null
        markMessagesRead()
        messageLiveData.value = message
    }

    override fun onConnectionStatusChanged(status: ConnectionStatus) {
        when (status) {
            ConnectionStatus.CONNECTING,
            ConnectionStatus.CONNECTED -> {
                // Drop the cached token so the next connection fetches a new one
                chatAuthRepository.accessToken = null
            }
            // A denied connection discards the queued text.
            ConnectionStatus.DENIED -> {
                pendingText = null
            }
            else -> {
            }
        }
    }

    /**
     * Fetches auth on IO, then connects back on the main dispatcher; any non-Success result raises
     * authErrorLiveData. connect below runs the same steps.
     */
    fun checkIfConnect() {
        viewModelScope.launch {
            val chatAuth = withContext(Dispatchers.IO) {
                chatAuthRepository.getChatAuth()
            }
            if (chatAuth is Resource.Success) {
                twilioClient.connect(chatAuth.data.accessToken, this@ConversationViewModel)
            } else {
                authErrorLiveData.value = true
            }
        }
    }

    fun connect() {
        viewModelScope.launch {
            val chatAuth = withContext(Dispatchers.IO) {
                chatAuthRepository.getChatAuth()
            }
            if (chatAuth is Resource.Success) {
                twilioClient.connect(chatAuth.data.accessToken, this@ConversationViewModel)
            } else {
                authErrorLiveData.value = true
            }
        }
    }

    /**
     * pageSize and lastMessageId are passed through as given, including null. Success posts the
     * conversation, Failure posts null, and any other result leaves the LiveData unchanged.
     */
    fun getLastMessages(conversationId: String, pageSize: Int?, lastMessageId: String?) {
        viewModelScope.launch {
            when (val conversationResource = withContext(Dispatchers.IO) {
                chatRepository.getLastMessages(
                    conversationId,
                    pageSize,
                    lastMessageId
                )
            }) {
                is Resource.Success -> {
                    conversationLiveData.value = conversationResource.data
                }
                is Resource.Failure -> {
                    conversationLiveData.value = null
                }
            }
        }
    }

    // Sends whatever was queued for the current send state once the chat is connected
    private fun sendPendingContent() {
        when (sendState.get()) {
            SendState.TEXT_MESSAGE -> {
                // Nothing happens when no text is queued.
                pendingText?.let { body ->
                    val pendingConversation = twilioClient.conversation
                    if (pendingConversation != null) {
                        // Any null in this chain (no builder, or a null send result) leaves
                        // sendResult null and falls through to the error path.
                        val sendResult = pendingConversation.prepareMessage()
                            ?.setBody(body)
                            ?.buildAndSend(SendMessageCallback(twilioClient))
                        if (sendResult != null) {
                            return
                        }
                    }
                    // Reached when there is no conversation or the send returned null. It marks
                    // the client disconnected and reports CONVERSATION_ERROR through the same
                    // listener route the client uses.
                    twilioClient.atomicStatus.set(ClientStatus.DISCONNECT)
                    twilioClient.listener?.onConnectionStatusChanged(ConnectionStatus.CONVERSATION_ERROR)
                }
            }
            SendState.SEND_FILE_MESSAGE -> {
                pendingFile?.let { fileToSend ->
                    val inputStream = twilioClient.context.contentResolver.openInputStream(fileToSend.uri)
                    if (inputStream != null) {
                        val pendingConversation = twilioClient.conversation
                        if (pendingConversation != null) {
                            val sendResult = pendingConversation.prepareMessage()
                                ?.addMedia(
                                    inputStream,
                                    fileToSend.mimeType.orEmpty(),
                                    fileToSend.name,
                                    null
                                )
                                ?.buildAndSend(SendFileCallback(twilioClient))
                            if (sendResult != null) {
                                return
                            }
                        }
                    }
                    // The stream is closed only on the failure path; on success it was handed to
                    // addMedia and is not closed here.
                    inputStream?.close()
                    twilioClient.atomicStatus.set(ClientStatus.DISCONNECT)
                    twilioClient.listener?.onConnectionStatusChanged(ConnectionStatus.CONVERSATION_ERROR)
                }
            }
            SendState.GET_FILE -> {
                // Asks for temporary URLs for this one media sid, and MediaUrlsCallback handles
                // the reply. With no sid or no conversationsClient, nothing is sent and no error
                // is reported.
                pendingMediaSid?.let { sid ->
                    twilioClient.conversationsClient?.getTemporaryContentUrlsForMediaSids(
                        listOf(sid),
                        MediaUrlsCallback(twilioClient, sid)
                    )
                }
            }
        }
    }

    enum class ConversationEvent {
        CHAT_CONNECTED,
        MESSAGE_SENT
    }

    enum class SendState {
        TEXT_MESSAGE,
        SEND_FILE_MESSAGE,
        GET_FILE
    }
}
