/*
 * Covers access to booked video calls. ScheduledVideoCallViewModel and
 * ScheduledVideoCallRepository give a booking's room name and token, ScheduledVideoCallActivity
 * shows a BookingAction passed in its intent and joins or cancels it, and VideoCallRepository
 * reads or declines the room a professional opened. Screen tests save the server's settings first,
 * then build activities with Robolectric and follow the intents they start. Each test checks its
 * outcome in ClubServer data or through a later repository call.
 */
package chat

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment
import android.view.View
import android.widget.Button
import app.clicklisteners.ResultScreenFragment
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import java.time.Instant
import java.time.temporal.ChronoUnit
import android.widget.TextView
import app.common.result.Resource
import app.repository.SettingsRepository
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.activities.ScheduledVideoCallActivity
import com.zalnerix.chat.ui.activities.VideoCallActivity
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import backend.ClubServer
import backend.chat
import chat.viewmodels.ScheduledVideoCallViewModel
import chat.viewmodels.scheduledVideoCallAccessFetch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import videocall.ScheduledVideoCallRepository
import videocall.VideoCallRepository

/** Joining a booked video call from its screen opens its room with its token; no open room means nothing to join. */
@RunWith(RobolectricTestRunner::class)
class ScheduledVideoCallTest {

    @Before
    fun setUp() {
        ClubServer.start()
    }

    @Test
    fun aBookedVideoCallGivesItsRoomAndToken() {
        signIn("ana@example.com", "ana12345")
        val viewModel = GlobalContext.get().get<ScheduledVideoCallViewModel>()
        // The extension fetches access for booking 501 and posts it to dataAccessLiveData, which
        // is read as soon as runBlocking returns.
        runBlocking { viewModel.scheduledVideoCallAccessFetch(501) }
        val access = viewModel.dataAccessLiveData.value!!
        assertEquals("room-501-marta-ruiz", access.roomName)
        // Only the token's prefix is checked.
        assertTrue(access.accessToken!!.startsWith("video-101-"))
    }

    @Test
    fun minutesBeforeItsHourTheBookedCallsScreenJoinsItsRoom() {
        signIn("ana@example.com", "ana12345")
        val settings = GlobalContext.get().get<SettingsRepository>()
        // Fetched settings are saved before any activity is built; a Failure here fails the cast.
        settings.saveSettings((runBlocking { settings.fetchSettings() } as Resource.Success).data as SettingsData)
        // The booking as the diary hands it over: Ana's web class with Marta (staff assignment 501), starting in five minutes
        val soon = Instant.now().plusSeconds(300).truncatedTo(ChronoUnit.SECONDS).toString()
        // With the start five minutes away, inside the ten-minute window, the screen's shared
        // button shows the access text.
        val booking = BookingAction(idTask = 71, idStaffAssignTask = 501, name = "Nutrition review", type = BookingActionType.CANCEL_APPOINTMENT,
            duration = 30, staff = "Marta Ruiz", date = soon, idType = 0)
        val intent = Intent(RuntimeEnvironment.getApplication(), ScheduledVideoCallActivity::class.java).putExtra("bookingAction", booking)
        val activity = Robolectric.buildActivity(ScheduledVideoCallActivity::class.java, intent).setup().get()
        assertEquals("Marta Ruiz", activity.findViewById<TextView>(R.id.tv_scheduled_videocall_staff_name).text.toString())
        // The way in: ten minutes before the call's hour
        val hour = activity.findViewById<TextView>(R.id.tv_scheduled_videocall_hour).text.toString()
        // The hour is read back from the screen and reused, so the check does not depend on time
        // zone or time format.
        assertEquals("You can join the video call 10 minutes before it starts at $hour", activity.findViewById<TextView>(R.id.tv_scheduled_videocall_instructions).text.toString())
        // Only the shape of the date line is fixed: some text, then a four-digit year.
        assertTrue(activity.findViewById<TextView>(R.id.tv_scheduled_videocall_date).text.matches(Regex("Your video call is booked for .+ \\d{4}")))

        val access = activity.findViewById<Button>(R.id.btn_cancel_scheduled_videocall_reserved)
        assertEquals(activity.getString(R.string.btn_txt_videocall_access), access.text.toString())
        access.performClick()
        var opened: Intent? = null
        // The started intent may be recorded on the activity or on the application, so both are
        // checked until one appears.
        idleUntil { (shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity)?.also { opened = it } != null }
        assertEquals(VideoCallActivity::class.java.name, opened!!.component!!.className)
        assertEquals("room-501-marta-ruiz", opened!!.getStringExtra("roomId"))
        // The call screen receives the same room name and token prefix that the first test gets
        // from the view model.
        assertTrue(opened!!.getStringExtra("roomToken")!!.startsWith("video-101-"))
        // It is a group call: the call screen opens the group call
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val call = Robolectric.buildActivity(VideoCallActivity::class.java, opened).setup().get()
        // Idling the main looper lets the navigation host attach its first fragment before it is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle()
        val host = call.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        // The host holds exactly one fragment, and it is the group call fragment.
        assertTrue(host.childFragmentManager.fragments.single() is VideoCallGroupFragment)
        // Hanging up leaves the call for the app's home
        call.findViewById<View>(R.id.btn_hang).performClick()
        idleUntil { call.isFinishing }
    }

    @Test
    fun aCallADayAheadIsCancelledFromItsScreen() {
        signIn("ana@example.com", "ana12345")
        val settings = GlobalContext.get().get<SettingsRepository>()
        settings.saveSettings((runBlocking { settings.fetchSettings() } as Resource.Success).data as SettingsData)
        // Ana's booked call as its diary row hands it over (service 73, booking 501), tomorrow: too early to join it
        val tomorrow = Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString()
        val booking = BookingAction(idTask = 73, idStaffAssignTask = 501, name = "Revisión nutricional", type = BookingActionType.CANCEL_APPOINTMENT,
            duration = 30, staff = "Marta Ruiz", date = tomorrow, idType = DiaryActivityActions.ACTIVITY_TO_WEB.id)
        val intent = Intent(RuntimeEnvironment.getApplication(), ScheduledVideoCallActivity::class.java).putExtra("bookingAction", booking)
        val screen = Robolectric.buildActivity(ScheduledVideoCallActivity::class.java, intent).setup()
        val activity = screen.get()
        val cancel = activity.findViewById<Button>(R.id.btn_cancel_scheduled_videocall_reserved)
        assertEquals(activity.getString(R.string.txt_btn_cancel_reservation), cancel.text.toString())
        cancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        // The confirmation is a ResultScreenFragment added to the nav host's child manager under
        // this tag.
        val confirm = host.childFragmentManager.findFragmentByTag("CANCEL_SCHEDULED_VIDEOCALL_DIALOG") as ResultScreenFragment
        // Tapping its button confirms the cancellation, after which the activity finishes.
        confirm.requireView().findViewById<View>(R.id.item_button_text_button).performClick()
        idleUntil { activity.isFinishing }
        screen.pause()
        // The booking is gone: no way into its room any more
        val repository = GlobalContext.get().get<ScheduledVideoCallRepository>()
        // Asking again for this booking's access now fails, which shows the cancellation reached
        // the server.
        assertTrue(runBlocking { repository.getVideoCallServiceDataAccess(501, 1, null) } is Resource.Failure)
    }

    @Test
    fun someoneElsesBookingGivesNoAccess() {
        signIn("luis@example.com", "luis12345")
        val repository = GlobalContext.get().get<ScheduledVideoCallRepository>()
        // The same booking, requested by another member, gives a Failure.
        assertTrue(runBlocking { repository.getVideoCallServiceDataAccess(501, 1, null) } is Resource.Failure)
    }

    @Test
    fun noRoomIsOpenUntilAProfessionalCalls() {
        signIn("ana@example.com", "ana12345")
        val repository = GlobalContext.get().get<VideoCallRepository>()
        // Before any room is stored, getRoomActive answers with a Failure, not an empty success.
        assertTrue(runBlocking { repository.getRoomActive() } is Resource.Failure)

        // Writes through the chatRooms helper below, which is the same map the other tests reach
        // through chat().rooms.
        ClubServer.data.chatRooms()[101] = "room-77"
        val room = runBlocking { repository.getRoomActive() }
        assertEquals("room-77", (room as Resource.Success).data.idRoom)
        // Declining it closes it
        runBlocking { repository.cancelRoomActive("room-77") }
        // After declining, the map holds no room under that key.
        assertNull(ClubServer.data.chatRooms()[101])
    }
}

/**
 * Shorthand for the chat rooms map of ClubData.
 */
private fun backend.ClubData.chatRooms() = chat().rooms
