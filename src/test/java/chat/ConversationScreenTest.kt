/*
 * Drives ConversationActivity end to end against ClubServer and the Twilio Conversations client. A
 * member is signed in, openFromChatTab taps the chat tab's first conversation row, and the
 * returned intent starts the activity, whose message list is awaited with idleUntil. Sent messages
 * and files are checked on screen and also read back through a separate client created with the
 * staff identity. Push handling goes through ParsePushBroadcastReceiver and the shadow
 * NotificationManager. Failure paths stop the server to reach the try-again dialog, then start it
 * again and retry.
 */
package chat

import android.app.NotificationManager
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ClubServer
import backend.chat
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.zapopanalcubo.R
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.ConversationsClient
import com.Zaltalin.TgApp.ParsePushBroadcastReceiver
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.chat.ui.activities.VideoCallActivity
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.navigation.fragment.NavHostFragment
import app.clicklisteners.ResultScreenFragment
import com.zalnerix.chat.ui.fragments.ConversationFragment
import member.signInThroughApp
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import chat.viewmodels.ConversationViewModel

/** The conversation screen: a member opens a conversation from the chat tab, sees its messages, sends one and goes back. */
@RunWith(RobolectricTestRunner::class)
class ConversationScreenTest {

    @Before
    fun setUp() {
        ClubServer.start()
    }

    /** The bodies of the chat service's messages in [sid], as the professional's client reads them. */
    private fun chatServiceMessages(sid: String): List<String?> {
        val context: Context = RuntimeEnvironment.getApplication()
        val bodies = mutableListOf<String?>()
        // bodies is filled inside the nested callbacks with up to the 50 latest messages. Callers
        // read the returned list straight after create returns.
        ConversationsClient.create(context, "chat-201-staff", ConversationsClient.Properties.newBuilder().createProperties(),
            CallbackListener { client ->
                client.getConversation(sid, CallbackListener { conversation ->
                    conversation.getLastMessages(50, CallbackListener { list -> list.forEach { bodies += it.body } })
                })
            })
        return bodies
    }

    /** Ana opens her conversation with Marta from the chat tab and its three messages show. */
    private fun openAnasConversation(): Pair<ConversationActivity, ConversationActive> {
        signIn("ana@example.com", "ana12345")
        val intent = openFromChatTab(1)
        @Suppress("DEPRECATION")
        val conversation = intent.extras!!.get("conversation") as ConversationActive
        val activity = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        // Exactly three items are the conversation's seeded messages; a test that then sends one
        // waits for four.
        idleUntil { (activity.findViewById<RecyclerView>(R.id.messages_list).adapter?.itemCount ?: 0) == 3 }
        return activity to conversation
    }

    /** A professional's message push, as the club sends it for the conversation [idConversation]. */
    private fun chatPush(idConversation: String) = ParsePushBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(),
        android.content.Intent("com.parse.push.intent.RECEIVE").putExtra("com.parse.Data",
            """{"alert":{"title":"Marta Ruiz","body":"¿Vienes el jueves?"},"data":{"type":2,"idPush":43,"identitySender":"101","identityOrigin":"$idConversation"}}"""))

    /**
     * Every notification currently posted, read through Robolectric's shadow of
     * NotificationManager.
     */
    private val shown get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun tappingAChatPushOpensItsConversationWithItsMessages() {
        signInThroughApp()
        chatPush("conv-101-201")
        // The single notification's content intent is unwrapped to the intent it would launch, and
        // the activity is started from it, following the same route as a tap.
        val activity = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(shown.single().contentIntent).savedIntent).setup().get()
        val messages = activity.findViewById<RecyclerView>(R.id.messages_list)
        idleUntil { (messages.adapter?.itemCount ?: 0) == 3 }
    }

    @Test
    fun aChatPushIsNotShownWhileItsConversationIsOpen() {
        signIn("ana@example.com", "ana12345")
        // The controller keeps the activity resumed until pause() below.
        val controller = Robolectric.buildActivity(ConversationActivity::class.java, openFromChatTab(1)).setup()
        chatPush("conv-101-201")
        assertTrue(shown.isEmpty())
        // Another conversation's message is shown, and so is this one's once the member has left it
        chatPush("conv-101-203")
        assertEquals(1, shown.size)
        controller.pause()
        chatPush("conv-101-201")
        // The counts are cumulative: one notification for the other conversation, then a second
        // once this conversation is no longer in front.
        assertEquals(2, shown.size)
    }

    @Test
    fun aMemberOpensAConversationSeesItsMessagesSendsOneAndGoesBack() {
        signIn("ana@example.com", "ana12345")
        // Ana's one conversation, the chat tab's first row under its header
        val intent = openFromChatTab(1)
        assertEquals(ConversationActivity::class.java.name, intent.component!!.className)
        @Suppress("DEPRECATION")
        val conversation = intent.extras!!.get("conversation") as ConversationActive
        val controller = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup()
        val activity = controller.get()

        val title = activity.findViewById<TextView>(R.id.tv_toolbar_conversation_title)
        assertEquals("Marta Ruiz", title.text.toString())
        val messages = activity.findViewById<RecyclerView>(R.id.messages_list)
        // The list fills asynchronously from the chat service.
        idleUntil { (messages.adapter?.itemCount ?: 0) == 3 }
        // Only rows currently laid out as children are read. Each row is an incoming or an
        // outgoing bubble; findViewById returns null for the other type, so the elvis picks
        // whichever exists.
        fun shown() = (0 until messages.childCount).mapNotNull {
            messages.getChildAt(it).findViewById<TextView?>(R.id.tv_input_message_message)?.text?.toString()
                ?: messages.getChildAt(it).findViewById<TextView?>(R.id.tv_output_message_message)?.text?.toString()
        }
        // The whole shown list is the failure message, so a failing run reports what was on
        // screen.
        assertTrue(shown().toString(), "Perfecto, el jueves revisamos los pesos." in shown())

        val input = activity.findViewById<TextInputEditText>(R.id.et_conversation_message)
        input.setText("¿Puedo cambiar la rutina del jueves?")
        activity.findViewById<ImageView>(R.id.btn_consersation_send_message).performClick()
        // Sent: the input bar is cleared and enabled again
        idleUntil { input.text.isNullOrEmpty() && input.isEnabled }
        // Read back through the staff client, which shows the message reached the chat service and
        // not just the screen.
        assertEquals("¿Puedo cambiar la rutina del jueves?", chatServiceMessages(conversation.idConversation).last())
        // and it shows at the end of the conversation
        idleUntil { shown().lastOrNull() == "¿Puedo cambiar la rutina del jueves?" }

        activity.findViewById<ImageView>(R.id.iv_toolbar_conversation_backbutton).performClick()
        // The back button finishes the activity.
        assertTrue(activity.isFinishing)
        // Back on the chat tab, the conversation's row shows the message just sent
        val row = chatTab(1).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("¿Puedo cambiar la rutina del jueves?", row.findViewById<TextView>(R.id.tv_conversation_last_message).text.toString())
    }

    @Test
    fun aFileTheProfessionalSendsShowsByItsNameAndTappingItGivesItsLink() {
        val (activity, conversation) = openAnasConversation()
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment).childFragmentManager.fragments.single() as ConversationFragment
        val messages = activity.findViewById<RecyclerView>(R.id.messages_list)
        // The wait orders the steps: the member's chat is connected before the file is sent from
        // the other side.
        idleUntil { screen.conversationViewModel.eventLiveData.value == ConversationViewModel.ConversationEvent.CHAT_CONNECTED }

        // Marta sends a file from her side of the chat service
        ConversationsClient.create(activity, "chat-201-staff", ConversationsClient.Properties.newBuilder().createProperties(), CallbackListener { client ->
            client.getConversation(conversation.idConversation, CallbackListener {
                // A media message with a file name and content type; the row is found below by
                // that file name.
                it.prepareMessage().addMedia("plan".byteInputStream(), "application/pdf", "rutina.pdf", null).buildAndSend(CallbackListener { })
            })
        })
        fun fileRow() = (0 until messages.childCount).map { messages.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView?>(R.id.tv_input_message_message)?.text?.toString() == "rutina.pdf" }
        idleUntil { fileRow() != null }
        fileRow()!!.findViewById<android.view.View>(R.id.btn_input_message_file).performClick()
        // Tapping the file button surfaces the file's link in a toast; only the link's scheme is
        // checked.
        idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("twilio-media://") == true }
    }

    @Test
    fun aFileTheMemberPicksGoesOutAsTheFile() {
        val (activity, conversation) = openAnasConversation()
        val messages = activity.findViewById<RecyclerView>(R.id.messages_list)

        // Granted before the tap so the picker opens directly. The refusal test below skips this
        // and gets a permission request instead.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.findViewById<ImageView>(R.id.btn_conversation_search_files).performClick()
        // The picker is recorded as started for a result; its intent is answered below with
        // RESULT_OK and the file's uri.
        val picker = shadowOf(activity).nextStartedActivityForResult
        val file = android.net.Uri.parse("content://chat.test/rutina.pdf")
        // The content resolver serves these bytes for that uri, so the app can read the picked
        // file.
        shadowOf(activity.contentResolver).registerInputStream(file, "plan".byteInputStream())
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(file))
        val input = activity.findViewById<TextInputEditText>(R.id.et_conversation_message)
        // The input becomes disabled once the file is attached.
        idleUntil { !input.isEnabled }
        activity.findViewById<ImageView>(R.id.btn_consersation_send_message).performClick()
        // A fourth item together with a re-enabled input means the file went out.
        idleUntil { (messages.adapter?.itemCount ?: 0) == 4 && input.isEnabled }
        // Marta's side of the chat service gets the file, not a text
        var last: com.twilio.conversations.Message? = null
        ConversationsClient.create(activity, "chat-201-staff", ConversationsClient.Properties.newBuilder().createProperties(), CallbackListener { client ->
            client.getConversation(conversation.idConversation, CallbackListener { it.getLastMessages(1, CallbackListener { list -> last = list.single() }) })
        })
        // On the receiving side the message has no text body but does have a media sid.
        assertEquals(null, last!!.body)
        assertTrue(last!!.mediaSid != null)
    }

    @Test
    fun aMemberWhoRefusesTheFilesPermissionIsToldWhyAndCanOpenTheAppSettings() {
        val (activity, _) = openAnasConversation()
        activity.findViewById<ImageView>(R.id.btn_conversation_search_files).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Answers every requested permission as denied, echoing back the same request code and
        // permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment).childFragmentManager.fragments.single() as ConversationFragment
        // The explanation dialog is a child of the conversation screen under that tag; !! fails if
        // it was never shown.
        val dialog = screen.childFragmentManager.findFragmentByTag("FILES_CHAT_PERMISSION_DIALOG")!!.requireView()
        assertEquals(activity.getString(R.string.txt_permission_files_char_question), dialog.findViewById<TextView>(R.id.tv_permission_message).text.toString())
        // In this dialog the cancel button is the one that leads to the app's details settings.
        dialog.findViewById<android.view.View>(R.id.btn_permissions_cancel).performClick()
        val settings = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
    }

    @Test
    fun aMessageSentWhileTheChatCannotSignInGoesOutWhenTheMemberTapsTryAgain() {
        val (activity, conversation) = openAnasConversation()
        val messages = activity.findViewById<RecyclerView>(R.id.messages_list)

        // With the server stopped the chat cannot sign in, so the send below ends in the try-again
        // dialog.
        ClubServer.stop()
        val input = activity.findViewById<TextInputEditText>(R.id.et_conversation_message)
        input.setText("¿Abrís el sábado?")
        activity.findViewById<ImageView>(R.id.btn_consersation_send_message).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        val screen = host.childFragmentManager.fragments.single() as ConversationFragment
        idleUntil { screen.childFragmentManager.findFragmentByTag("TRY_AGAIN_DIALOG") != null }

        // The server is back before the retry tap, so the retry can send the pending text.
        ClubServer.start()
        val retry = screen.childFragmentManager.findFragmentByTag("TRY_AGAIN_DIALOG") as ResultScreenFragment
        retry.requireView().findViewById<android.view.View>(R.id.btn_result_screen_default).performClick()
        idleUntil { input.text.isNullOrEmpty() && input.isEnabled }
        // The text typed before the failure is what reaches the chat service.
        assertEquals("¿Abrís el sábado?", chatServiceMessages(conversation.idConversation).last())
    }

    @Test
    fun aNewMessagePushReloadsTheConversationWhileTheChatIsNotConnected() {
        signIn("ana@example.com", "ana12345")
        val intent = openFromChatTab(1)
        // Stopped before the activity starts, so its first load fails and the list stays empty.
        ClubServer.stop()
        val activity = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        val screen = host.childFragmentManager.fragments.single() as ConversationFragment
        idleUntil { screen.childFragmentManager.findFragmentByTag("TRY_AGAIN_DIALOG") != null }
        val messages = activity.findViewById<RecyclerView>(R.id.messages_list)
        assertEquals(0, messages.adapter?.itemCount ?: 0)

        ClubServer.start()
        // Sent after the server is back, this broadcast reloads the conversation even though the
        // chat never connected.
        activity.sendBroadcast(android.content.Intent("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES"))
        idleUntil { (messages.adapter?.itemCount ?: 0) == 3 }
    }

    @Test
    fun aProfessionalsCallShowsItsCardOverTheConversationAndAcceptingOpensTheCall() {
        signIn("ana@example.com", "ana12345")
        val intent = openFromChatTab(1)
        // The room is registered for id 101 before the activity starts.
        ClubServer.data.chat().rooms[101] = "room-77"
        val activity = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        val card = activity.findViewById<android.view.View>(R.id.card_videocall_component)
        // Each round advances the looper's clock by 600 ms, so work posted with a delay also runs.
        idleUntil { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); card.visibility == android.view.View.VISIBLE }

        activity.findViewById<android.widget.Button>(R.id.btn_videocall_accept).performClick()
        var opened: android.content.Intent? = null
        idleUntil {
            // Other started activities are skipped, and a matching intent found in an earlier
            // round is kept.
            opened = (shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity)
                ?.takeIf { it.component?.className == VideoCallActivity::class.java.name } ?: opened
            opened != null
        }
        // The room id registered on the server is the one the call screen receives.
        assertEquals("room-77", opened!!.getStringExtra("roomId"))
    }
}
