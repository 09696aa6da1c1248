/*
 * Drives VideoCallComponent, the view that shows an incoming call, with a config whose listeners
 * receive the room id. The room comes from VideoCallRepository.getRoomActive after the server's
 * rooms map is seeded. The cancel listener closes that room through cancelRoomActive, so the
 * server map shows each outcome.
 */
package chat

import android.widget.Button
import android.widget.TextView
import app.common.result.Resource
import backend.ClubServer
import backend.chat
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.components.VideoCallComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import videocall.VideoCallRepository

/** The incoming call prompt: accepting hands on the room it shows, skipping declines that room on the server. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallPromptTest {

    @Before
    fun setUp() {
        ClubServer.start()
    }

    @Test
    fun thePromptAcceptsOrDeclinesTheRoomItShows() {
        signIn("ana@example.com", "ana12345")
        // Seeds the entry that getRoomActive reads back for this sign-in.
        ClubServer.data.chat().rooms[101] = "room-77"
        val repository = GlobalContext.get().get<VideoCallRepository>()
        val room = (runBlocking { repository.getRoomActive() } as Resource.Success).data

        val accepted = mutableListOf<String>()
        // The view is built in code with an empty attribute set; its name, room and listeners come
        // only from setConfigComponent.
        val prompt = VideoCallComponent(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        prompt.setConfigComponent(
            VideoCallComponent.VideoCallComponentConfig(
                name = "Marta Ruiz",
                url = "",
                idRoom = room.idRoom,
                acceptListener = { accepted += it },
                cancelListener = { runBlocking { repository.cancelRoomActive(it) } }
            )
        )
        assertEquals("Marta Ruiz", prompt.findViewById<TextView>(R.id.tv_videocall_name_user).text.toString())

        prompt.findViewById<Button>(R.id.btn_videocall_accept).performClick()
        // The accept listener receives the room id.
        assertEquals(listOf("room-77"), accepted)
        // Accepting leaves the room open; skipping closes it on the server
        assertEquals("room-77", ClubServer.data.chat().rooms[101])
        prompt.findViewById<Button>(R.id.btn_videocall_skip).performClick()
        assertNull(ClubServer.data.chat().rooms[101])
        // Skip does not also call the accept listener, so the list still holds the single id.
        assertEquals(1, accepted.size)
    }
}
