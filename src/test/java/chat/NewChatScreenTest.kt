package chat

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.result.Resource
import app.repository.ChatRepository
import backend.ClubServer
import backend.chat
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.chat.ui.activities.ProfessionalForNewChatActivity
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The new-chat screen, opened from a category of the chat tab: its professionals; picking one opens a chat with them. */
@RunWith(RobolectricTestRunner::class)
class NewChatScreenTest {

    @Before
    fun setUp() {
        ClubServer.start()
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun RecyclerView.names() = all().filter { it.id == R.id.tv_professional_to_conversation_name }.map { (it as TextView).text.toString() }

    @Test
    fun aMemberPicksAProfessionalOfACategoryAndTheirNewChatOpens() {
        signIn("luis@example.com", "luis12345")
        val categories = runBlocking { GlobalContext.get().get<ChatRepository>().getProfessionalCategories() }
        val nutrition = (categories as Resource.Success).data.first { it.name == "Nutricionistas" }
        // Luis has no chats yet: the chat tab lists the categories; he taps this one
        val intent = openFromChatTab(1 + categories.data.indexOf(nutrition))
        assertEquals(ProfessionalForNewChatActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ProfessionalForNewChatActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.rv_professional_for_new_chat)
        assertEquals(nutrition.name, activity.findViewById<TextView>(R.id.tv_professional_category_for_new_chat_title).text.toString())
        assertEquals(nutrition.staff.map { it.name }, list.names())

        // A category with fewer than five professionals offers no search.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.search_component).visibility)

        // Taps her and returns the screen that opens
        fun pickHer(): Intent {
            // The chat icon, the row's only control, shows an image that can be touched
            val icon = list.all().single { it.id == R.id.iv_professional_to_conversation_icon } as ImageView
            assertTrue(icon.drawable != null && icon.width > 0 && icon.height > 0)
            icon.performClick()
            var opened: Intent? = null
            idleUntil { (shadowOf(activity.application).nextStartedActivity ?: shadowOf(activity).nextStartedActivity)?.also { opened = it } != null }
            return opened!!
        }
        // No chat with her yet: one is made on the server and the conversation opens.
        val opened = pickHer()
        assertEquals(ConversationActivity::class.java.name, opened.component!!.className)
        @Suppress("DEPRECATION")
        val conversation = opened.extras!!.get("conversation") as ConversationActive
        assertEquals("Elena Soto", conversation.providerName)
        assertTrue(ClubServer.data.chat().conversations.any { it.member == 102 && it.staff == 203 })
        // Its toolbar names her category under her name
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, opened).setup().get()
        assertEquals(nutrition.name, chat.findViewById<TextView>(R.id.tv_toolbar_conversation_subtitle).text.toString())
        // Back on the professionals, picking her again opens that conversation again
        @Suppress("DEPRECATION")
        assertEquals(conversation.idConversation, (pickHer().extras!!.get("conversation") as ConversationActive).idConversation)
    }
}
