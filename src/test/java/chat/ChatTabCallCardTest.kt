/*
 * Checks the incoming call card on the chat tab. After signIn, the centre's settings are fetched
 * and saved, and the server is given a waiting call between ids 101 and 201. NavChatFragment is
 * then added to a bare activity. Once the card shows the caller's name, tapping accept must start
 * VideoCallActivity carrying roomId and roomToken extras.
 */
package chat

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.common.result.Resource
import app.repository.SettingsRepository
import backend.ClubServer
import backend.call
import backend.chat
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.activities.VideoCallActivity
import com.zalnerix.chat.ui.fragments.NavChatFragment
import com.zalnerix.common.entities.api.SettingsData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A professional's call waiting while the chat tab shows: its card appears, and accepting opens the call with the room's token. */
@RunWith(RobolectricTestRunner::class)
class ChatTabCallCardTest {

    @Before
    fun setUp() {
        ClubServer.start()
    }

    @Test
    fun aWaitingCallShowsItsCardAndAcceptingOpensTheCall() {
        signIn("ana@example.com", "ana12345")
        val settings = GlobalContext.get().get<SettingsRepository>()
        // Saved before the fragment is added, so the screen finds the settings as it would after
        // sign-in.
        settings.saveSettings((runBlocking { settings.fetchSettings() } as Resource.Success).data as SettingsData)
        // The call is registered on the server before the screen is shown.
        ClubServer.data.chat().call(101, 201)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NavChatFragment()).commitNow()
        val card = activity.findViewById<View>(R.id.card_videocall_component)
        // The card appears asynchronously, so the test waits for it to become VISIBLE.
        idleUntil { card.visibility == View.VISIBLE }
        // It says who is calling
        assertEquals("Marta Ruiz", activity.findViewById<android.widget.TextView>(R.id.tv_videocall_name_user).text.toString())

        activity.findViewById<Button>(R.id.btn_videocall_accept).performClick()
        var opened: android.content.Intent? = null
        // The start can be recorded on the activity or on the application, so both shadows are
        // checked. also keeps the first intent found.
        idleUntil { (shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity)?.also { opened = it } != null }
        assertEquals(VideoCallActivity::class.java.name, opened!!.component!!.className)
        // The extras must carry the server's room id and token unchanged.
        assertEquals("room-101-201", opened!!.getStringExtra("roomId"))
        assertEquals("video-101-room-101-201", opened!!.getStringExtra("roomToken"))
    }
}
