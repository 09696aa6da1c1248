package chat

import app.common.result.Resource
import backend.ClubServer
import backend.chat
import chat.viewmodels.ScheduledVideoCallViewModel
import chat.viewmodels.scheduledVideoCallAccessFetch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import videocall.ScheduledVideoCallRepository
import videocall.VideoCallRepository

/** Joining a booked video call gets its room and token; no open room means nothing to join. */
@RunWith(RobolectricTestRunner::class)
class ScheduledVideoCallTest {

    @Before
    fun setUp() {
        ClubServer.start()
        ClubServer.reset()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aBookedVideoCallGivesItsRoomAndToken() {
        signIn("ana@example.com", "ana12345")
        val viewModel = GlobalContext.get().get<ScheduledVideoCallViewModel>()
        runBlocking { viewModel.scheduledVideoCallAccessFetch(501) }
        val access = viewModel.dataAccessLiveData.value!!
        assertEquals("room-501-marta-ruiz", access.roomName)
        assertTrue(access.accessToken!!.startsWith("video-101-"))
    }

    @Test
    fun someoneElsesBookingGivesNoAccess() {
        signIn("luis@example.com", "luis12345")
        val repository = GlobalContext.get().get<ScheduledVideoCallRepository>()
        assertTrue(runBlocking { repository.getVideoCallServiceDataAccess(501, 1, null) } is Resource.Failure)
    }

    @Test
    fun noRoomIsOpenUntilAProfessionalCalls() {
        signIn("ana@example.com", "ana12345")
        val repository = GlobalContext.get().get<VideoCallRepository>()
        assertTrue(runBlocking { repository.getRoomActive() } is Resource.Failure)

        ClubServer.data.chatRooms()[101] = "room-77"
        val room = runBlocking { repository.getRoomActive() }
        assertEquals("room-77", (room as Resource.Success).data.idRoom)
        // Declining it closes it
        runBlocking { repository.cancelRoomActive("room-77") }
        assertNull(ClubServer.data.chatRooms()[101])
    }
}

private fun backend.ClubData.chatRooms() = chat().rooms
