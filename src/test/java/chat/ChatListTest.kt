/*
 * Checks the chat tab's list against ClubServer's conversation data in two ways: through
 * MyChatViewModel taken from Koin, and through the RecyclerView that chatTab hosts in
 * NavChatFragment. Each test starts the server, signs a member in with signIn and triggers a load.
 * It then waits with idleUntil, because results are posted back to the main looper. A member with
 * conversations gets the inbox, and a member with none gets the professional categories instead.
 * Later tests change the server's conversations after the first load. They check that a repository
 * refresh, a pull-to-refresh or a pause and resume shows the new last message, and that the unread
 * conversation stays first.
 */
package chat

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.chat.ChatTab
import app.repository.ConversationActiveRepository
import backend.ClubServer
import backend.add
import backend.chat
import backend.conversationWith
import chat.viewmodels.MyChatViewModel
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import chat.viewmodels.getConversationsBy
import chat.viewmodels.initData
import chat.viewmodels.updateActiveConversation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The chat tab's list: the member's conversations with their unread marks, or the professionals when there are none. */
@RunWith(RobolectricTestRunner::class)
class ChatListTest {

    @Before
    fun setUp() {
        // Started before each test, because signIn and every load below go to it.
        ClubServer.start()
    }

    @Test
    fun conversationsShowWithTheirUnreadMark() {
        signIn("ana@example.com", "ana12345")
        // The view model comes from Koin's global container, the same one signIn used.
        val viewModel = GlobalContext.get().get<MyChatViewModel>()
        viewModel.initData()
        // Both loads run at once; wait for the categories too
        idleUntil { viewModel.conversationsActiveLiveData.value != null && viewModel.professionalCategoryList.isNotEmpty() }

        val conversations = viewModel.conversationsActiveLiveData.value!!
        assertEquals(listOf("Marta Ruiz"), conversations.map { it.providerName })
        // The professional wrote last and Ana has not read it
        assertTrue(conversations[0].isNewMessage)
        assertEquals("Perfecto, el jueves revisamos los pesos.", conversations[0].lastMessage)
        // Both tabs have their data; only the inbox was published
        assertEquals(2, viewModel.professionalCategoryList.size)
        assertNull(viewModel.professionalCategoriesLiveData.value)

        // A word search for a name not among the member's conversations publishes an empty list
        // rather than keeping the previous one.
        viewModel.getConversationsBy(isWord = true, input = "jorge")
        assertTrue(viewModel.conversationsActiveLiveData.value!!.isEmpty())
    }

    @Test
    fun withNoConversationsYetTheProfessionalsShow() {
        // This member has no conversations on the server, which is the case that switches the tab
        // to the professionals.
        signIn("luis@example.com", "luis12345")
        val viewModel = GlobalContext.get().get<MyChatViewModel>()
        viewModel.initData()
        idleUntil { viewModel.professionalCategoriesLiveData.value != null }

        assertTrue(viewModel.conversationActiveList.isEmpty())
        assertEquals(listOf("Entrenadores", "Nutricionistas"), viewModel.professionalCategoriesLiveData.value!!.map { it.name })
        assertEquals(ChatTab.INBOX, ChatTab.valueOf("INBOX"))
    }

    @Test
    fun theHeadersTabsSwitchBetweenTheConversationsAndTheProfessionals() {
        signIn("ana@example.com", "ana12345")
        val list = chatTab(1)
        // Position 0 is the header holding the tab layout; !! fails if that header is not bound
        // yet.
        fun tab(position: Int) = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TabLayout>(R.id.tabs_my_chat).getTabAt(position)!!
        // The rows' names: a conversation's professional, or a category (the inbox's last row is its add button)
        fun names() = (1 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.mapNotNull { row ->
            val conversation = row.findViewById<View>(R.id.item_conversation_active) ?: return@mapNotNull null
            // Every row carries both layouts. The visibility of item_conversation_active decides
            // whether the name comes from the conversation or from the category title.
            if (conversation.visibility == View.VISIBLE) row.findViewById<TextView>(R.id.tv_conversation_name).text.toString()
            else row.findViewById<TextView>(R.id.tv_profession_category_title).text.toString()
        }
        assertEquals("Conversations", (tab(0).customView as TextView).text.toString())
        assertEquals(listOf("Marta Ruiz"), names())

        // Tabs are switched by clicking their views, as a tap would. The rows rebind
        // asynchronously, hence the idleUntil waits.
        tab(1).view.performClick()
        idleUntil { names() == listOf("Entrenadores", "Nutricionistas") }
        tab(0).view.performClick()
        idleUntil { names() == listOf("Marta Ruiz") }
    }

    @Test
    fun aMessageFromTheProfessionalUpdatesTheListedConversation() {
        signIn("ana@example.com", "ana12345")
        val viewModel = GlobalContext.get().get<MyChatViewModel>()
        viewModel.initData()
        idleUntil { viewModel.conversationsActiveLiveData.value != null }

        // Adds a message from id 201 to that conversation on the server only. The device does not
        // see it until the repository is asked again.
        ClubServer.data.chat().conversations.first { it.id == "conv-101-201" }.add("201", "¿Nos vemos mañana?")
        val repository = GlobalContext.get().get<ConversationActiveRepository>()
        // The repository fetch runs to completion before the view model update below.
        kotlinx.coroutines.runBlocking { repository.getConversationActive("conv-101-201") }
        viewModel.updateActiveConversation("conv-101-201")

        // After the update, the changed conversation sorts first and carries the new message.
        assertEquals("¿Nos vemos mañana?", viewModel.getSortedConversations().first().lastMessage)
    }

    @Test
    fun pullingTheChatListDownBringsTheProfessionalsNewMessage() {
        signIn("ana@example.com", "ana12345")
        val list = chatTab(1)
        // Row 1 is the first conversation under the header; the function returns null while that
        // row is not bound.
        fun lastMessage() = list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.tv_conversation_last_message)?.text?.toString()
        assertEquals("Perfecto, el jueves revisamos los pesos.", lastMessage())
        ClubServer.data.chat().conversations.first { it.id == "conv-101-201" }.add("201", "¿Nos vemos mañana?")

        // The member pulls the list down, as the swipe layout sees it once the list holds the touch.
        val swipe = list.rootView.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_layout)
        // Builds raw touch events at x = 10. The assertion after the move from y = 10 to y = 400
        // checks that the swipe layout took over the gesture.
        fun touch(action: Int, y: Float) = android.view.MotionEvent.obtain(0, 0, action, 10f, y, 0)
        swipe.onInterceptTouchEvent(touch(android.view.MotionEvent.ACTION_DOWN, 10f))
        assertTrue(swipe.onInterceptTouchEvent(touch(android.view.MotionEvent.ACTION_MOVE, 400f)))
        // Releasing the touch starts the refresh. idleUntil waits for the reloaded row, and the
        // refreshing indicator must be off once it arrives.
        swipe.onTouchEvent(touch(android.view.MotionEvent.ACTION_UP, 400f))
        idleUntil { lastMessage() == "¿Nos vemos mañana?" }
        assertTrue(!swipe.isRefreshing)
    }

    @Test
    fun aMessageSentJustAfterTheClubsMidnightShowsAsTodays() {
        signIn("ana@example.com", "ana12345")
        // The club's midnight today (the JVM runs in the club's zone), written in UTC as the server does: yesterday there
        val midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toString()
        ClubServer.data.chat().conversations.first { it.id == "conv-101-201" }.add("201", "¿Nos vemos?", midnight)

        val row = chatTab(1).findViewHolderForAdapterPosition(1)!!.itemView
        // A time of day, not another day's label, shows the row placed the message on today's
        // local date even though its UTC form falls on the day before.
        assertEquals("00:00", row.findViewById<android.widget.TextView>(R.id.tv_conversation_date).text.toString())
    }

    @Test
    fun backOnTheInboxTheUnreadConversationStaysFirst() {
        signIn("ana@example.com", "ana12345")
        // Ana wrote to Jorge after Marta's unread message: the server lists Jorge's first, the inbox the unread one
        val jorge = ClubServer.data.chat().conversationWith(101, 202)
        jorge.add("101", "Gracias, Jorge", "2026-12-03T10:00:00Z")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Waiting for row 2 ensures both conversation rows are bound. The host controller is kept
        // so it can be paused and resumed below.
        val list = chatTab(2, host)
        // Rows 1 and 2 follow the header; each yields its name and last message as a pair.
        fun rows() = (1..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .map { it.findViewById<TextView>(R.id.tv_conversation_name).text.toString() to it.findViewById<TextView>(R.id.tv_conversation_last_message).text.toString() }
        assertEquals(listOf("Marta Ruiz", "Jorge Gil"), rows().map { it.first })

        // The member comes back to the chat tab (from a conversation, another app): the inbox loads again
        jorge.add("101", "¿Y el viernes?", "2026-12-03T11:00:00Z")
        // Pausing and then resuming stands for leaving and returning to the tab. Waiting for the
        // new text proves the inbox reloaded before the order is checked again.
        host.pause().resume()
        idleUntil { rows().any { it.second == "¿Y el viernes?" } }
        assertEquals(listOf("Marta Ruiz", "Jorge Gil"), rows().map { it.first })
    }
}
