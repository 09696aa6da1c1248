/*
 * Tests ConversationViewModel sending and receiving, with a second ConversationsClient acting for
 * the professional on the same conversation sid. The view model is resolved from Koin with the sid
 * as its parameter, connect() starts the session, and results come back through eventLiveData,
 * messageLiveData and authErrorLiveData. pendingText is set before connect so the queued text is
 * sent once the connection is made.
 */
package chat

import android.content.Context
import backend.ClubServer
import chat.viewmodels.ConversationViewModel
import chat.viewmodels.ConversationViewModel.ConversationEvent
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationsClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Sending and receiving in an open conversation through ConversationViewModel and its chat client (Twilio stand-in). */
@RunWith(RobolectricTestRunner::class)
class MessagingTest {

    @Before
    fun setUp() {
        ClubServer.start()
    }

    /** The professional's side of the conversation, as another participant of the chat service. */
    private fun professionalSide(sid: String): Conversation {
        val context: Context = RuntimeEnvironment.getApplication()
        var conversation: Conversation? = null
        // The conversation is assigned inside nested callbacks, and the function returns right
        // after create, so the !! below relies on both callbacks having run before create returns.
        ConversationsClient.create(context, "chat-201-staff", ConversationsClient.Properties.newBuilder().createProperties(),
            CallbackListener { client -> client.getConversation(sid, CallbackListener { conversation = it }) })
        return conversation!!
    }

    @Test
    fun aQueuedMessageIsSentOnConnectAndTheProfessionalsReplyArrives() {
        signIn("ana@example.com", "ana12345")
        // A nanoTime suffix gives every run a new sid, so messages from other runs do not share
        // this conversation.
        val sid = "conv-101-201-" + System.nanoTime()
        val professional = professionalSide(sid)
        val viewModel = GlobalContext.get().get<ConversationViewModel> { parametersOf(sid) }

        viewModel.pendingText = "¿Puedo cambiar la rutina del jueves?"
        viewModel.connect()
        // MESSAGE_SENT is set after connect, so the test waits for it before reading from the
        // other side.
        idleUntil { viewModel.eventLiveData.value == ConversationEvent.MESSAGE_SENT }
        val received = mutableListOf<String?>()
        // The bodies are collected in the listener, and the assertion right after relies on that
        // listener running before getLastMessages returns.
        professional.getLastMessages(10, CallbackListener { list -> list.forEach { received += it.body } })
        assertEquals(listOf("¿Puedo cambiar la rutina del jueves?"), received)

        // messageLiveData is read right after this call, with no wait in between.
        professional.receive("201", "Claro, te la cambio.")
        val message = viewModel.messageLiveData.value!!
        assertEquals("Claro, te la cambio.", message.body)
        assertEquals("201", message.author)
        // A received message clears any queued text
        assertEquals(null, viewModel.pendingText)
    }

    @Test
    fun withoutASessionTheChatTokenIsRefused() {
        // Not signed in: the chat service's token cannot be had
        val viewModel = GlobalContext.get().get<ConversationViewModel> { parametersOf("conv-101-201") }
        // Without signIn there is no session, so the failure to get the token shows up as true in
        // authErrorLiveData.
        viewModel.connect()
        idleUntil { viewModel.authErrorLiveData.value != null }
        assertTrue(viewModel.authErrorLiveData.value!!)
    }
}
