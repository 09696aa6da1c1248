/*
 * Builds the chat's two custom views directly from the application context with an empty attribute
 * set, outside any activity. It drives them only through their public setters, listeners and child
 * views. The toolbar test sets the name and professional type, cycles the presence mark through
 * false, true and null, toggles the badge and counts back taps. The input bar test types text,
 * taps send and file search, and records what the listener receives. It then puts the bar into a
 * mid-send state by hand and checks that reset() restores it.
 */
package chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent
import com.zalnerix.chat.ui.components.ToolbarConversationComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The conversation screen's own views: the toolbar shows the professional and their presence; the input bar sends what was typed. */
@RunWith(RobolectricTestRunner::class)
class ChatComponentsTest {

    /**
     * A getter, so each access builds a fresh empty attribute set.
     */
    private val attrs get() = Robolectric.buildAttributeSet().build()

    @Test
    fun theConversationToolbarShowsWhoAndWhetherOnlineAndGoesBack() {
        val toolbar = ToolbarConversationComponent(RuntimeEnvironment.getApplication(), attrs)
        // Counts back callbacks. The listener is assigned before the click so it is the one
        // invoked.
        var backs = 0
        toolbar.listener = object : ToolbarConversationComponent.BackClickListener {
            override fun onBackClick() { backs++ }
        }
        toolbar.setNameConversation("Marta Ruiz")
        toolbar.setTypeProfessional("Entrenadora")
        assertEquals("Marta Ruiz", toolbar.findViewById<TextView>(R.id.tv_toolbar_conversation_title).text.toString())
        assertEquals("Entrenadora", toolbar.findViewById<TextView>(R.id.tv_toolbar_conversation_subtitle).text.toString())

        val status = toolbar.findViewById<ImageView>(R.id.iv_toolbar_conversation_status)
        // Offline keeps the mark VISIBLE but disabled, and online enables it. Presence is
        // therefore told by the enabled state, not by visibility.
        toolbar.setIsOnlineStatus(false)
        assertEquals(View.VISIBLE, status.visibility)
        assertFalse(status.isEnabled)
        toolbar.setIsOnlineStatus(true)
        assertTrue(status.isEnabled)
        // Unknown presence removes the mark
        toolbar.setIsOnlineStatus(null)
        assertEquals(View.GONE, status.visibility)

        toolbar.setBadgeVisible(true)
        assertEquals(View.VISIBLE, toolbar.findViewById<View>(R.id.iv_badge).visibility)
        toolbar.setBadgeVisible(false)
        // Hiding the badge leaves it INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, toolbar.findViewById<View>(R.id.iv_badge).visibility)

        toolbar.findViewById<ImageView>(R.id.iv_toolbar_conversation_backbutton).performClick()
        // One click gives exactly one back callback.
        assertEquals(1, backs)
    }

    @Test
    fun theInputBarSendsTheTypedTextAndResets() {
        val bar = BottomBarSendMessageComponent(RuntimeEnvironment.getApplication(), attrs)
        // Collects each message passed to onSendMessage in order, so a repeated or duplicate send
        // would show up as an extra entry.
        val sent = mutableListOf<String>()
        var searches = 0
        bar.listener = object : BottomBarSendMessageComponent.SendMessageListener {
            override fun onSendMessage(message: String) { sent += message }
            override fun onFilesSearch() { searches++ }
            override fun onFilesReset() {}
        }
        val input = bar.findViewById<TextInputEditText>(R.id.et_conversation_message)
        input.setText("Hola, ¿revisamos la rutina?")
        bar.findViewById<ImageView>(R.id.btn_consersation_send_message).performClick()
        // The listener receives the typed text unchanged, accents and inverted question mark
        // included.
        assertEquals(listOf("Hola, ¿revisamos la rutina?"), sent)

        bar.findViewById<ImageView>(R.id.btn_conversation_search_files).performClick()
        assertEquals(1, searches)

        // A send in progress disables the input; reset gives back an empty, enabled bar with file search offered
        input.isEnabled = false
        bar.findViewById<ImageView>(R.id.btn_conversation_reset_files).visibility = View.VISIBLE
        bar.reset()
        assertTrue(input.text.isNullOrEmpty())
        assertTrue(input.isEnabled)
        assertEquals(View.VISIBLE, bar.findViewById<ImageView>(R.id.btn_conversation_search_files).visibility)
        assertEquals(View.GONE, bar.findViewById<ImageView>(R.id.btn_conversation_reset_files).visibility)
        // After reset the send progress indicator is GONE as well.
        assertEquals(View.GONE, bar.findViewById<View>(R.id.progress_consersation_send_message).visibility)
    }
}
