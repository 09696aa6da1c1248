package booking

import android.view.View
import android.widget.TextView
import app.booking.WaitingListEvent
import app.common.result.Resource
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.workout.activities.BookingWorkoutActivity
import kotlinx.coroutines.runBlocking
import launcher.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/** A class booked on the timetable is listed in My reservations (the second tab), made a favourite there and unmade, its description opened there, and cancelled from its row there (the timetable's tab then shows it no longer reserved) or on the timetable; a class whose waiting list the member is on is listed there too and left from its row; a booked class open now is joined from its row there: a streamed one's broadcast, a workout one's workout. */
@RunWith(RobolectricTestRunner::class)
class MyReservationsScreenTest {

    /** Signs in, opens the timetable as the diary's shortcut does and books tomorrow's Yoga from its row. */
    private fun bookYoga(): Screen {
        val screen = openTomorrowsTimetable().second
        screen.step("press:text=Yoga")
        screen.step("click:btn_booking_detail_action")
        assertEquals(1, booked().size)
        return screen
    }

    private fun booked() = synchronized(ClubServer.data) { ClubServer.data.bookings.values.flatten() }

    /** Answers yes ([button]) in the confirmation dialog [tag] of the timetable's tabs. */
    private fun Screen.confirm(tag: String, button: Int = R.string.btn_txt_yes) {
        val yes = RuntimeEnvironment.getApplication().getString(button)
        views(dialog(tag)).first { (it as? TextView)?.text?.toString() == yes }.performClick()
        settle()
    }

    @Test
    fun aBookedClassIsListedInMyReservationsMadeAFavouriteThereAndShowsItsDescription() {
        val screen = bookYoga()
        screen.step("press:text=My reservations")
        assertNotNull(screen.text(), screen.find("tv_booking_detail_action"))
        assertEquals("Yoga", (screen.find("tv_schedule_name") as TextView).text.toString())

        // Its switch there makes Yoga a favourite, with the star on its row; switched again, no longer
        screen.step("press:text=Yoga")
        screen.step("click:sw_booking_details_add_favorites")
        val yoga = synchronized(ClubServer.data) { ClubServer.data.classes.first { it.activity.get("name").asString == "Yoga" }.activity.get("id").asInt }
        assertEquals(listOf(yoga), favourites())
        assertEquals(View.VISIBLE, screen.find("iv_schedule_favorite")?.visibility)
        if (screen.find("sw_booking_details_add_favorites") == null) screen.step("press:text=Yoga")
        screen.step("click:sw_booking_details_add_favorites")
        assertEquals(emptyList<Int>(), favourites())

        // Its description opens from the row too
        screen.step("press:text=" + screen.activity.getString(R.string.txt_description))
        assertEquals("Posturas y respiración", screen.dialog("SCHEDULE_DESCRIPTION_TAG").findViewById<TextView>(R.id.tv_description).text.toString())
    }

    @Test
    fun aBookedClassIsCancelledFromMyReservations() {
        val screen = bookYoga()
        screen.step("press:text=My reservations")
        screen.step("press:text=Yoga")
        screen.step("click:btn_booking_detail_action")
        screen.confirm("CANCEL_MY_BOOKINGS_ACTIVITY_DIALOG")
        assertEquals(emptyList<Int>(), booked())
        assertNull(screen.text(), screen.find("tv_schedule_name"))
        // Back on the timetable's tab, the day is loaded again: Yoga is no longer reserved
        screen.step("press:text=Timetable")
        assertNull(screen.text(), screen.find("text=Reserved"))
    }

    @Test
    fun aBookedClassIsCancelledFromTheTimetablesRow() {
        val screen = bookYoga()
        if (screen.find("btn_booking_detail_action") == null) screen.step("press:text=Yoga")
        screen.step("click:btn_booking_detail_action")
        screen.confirm("CANCEL_BOOKING_ACTIVITY_DIALOG")
        assertEquals(emptyList<Int>(), booked())
    }

    @Test
    fun aClassWhoseWaitingListTheMemberIsOnIsListedAndLeftFromMyReservations() {
        val screen = openTomorrowsTimetable().second
        val yoga = synchronized(ClubServer.data) {
            val id = ClubServer.data.sessionId(ClubServer.data.classes.first { it.activity.get("name").asString == "Yoga" }, LocalDate.now().plusDays(1))
            ClubServer.data.bookings[id] = mutableListOf(102, 103)
            id
        }
        val waiting = GlobalContext.get().get<WaitingListEvent>()
        assertTrue(runBlocking { waiting.addToWaitingList(WaitingListEvent.WaitingListOption.NOTIFICATION, yoga) } is Resource.Success)
        screen.step("press:text=My reservations")
        assertNotNull(screen.text(), screen.find("text=Waiting list: 1 of 1"))
        screen.step("press:text=Yoga")
        screen.step("click:btn_booking_detail_action")
        screen.confirm("CANCEL_BOOKING_ACTIVITY_DIALOG", R.string.txt_confirm_title_button)
        assertNull(screen.text(), screen.find("tv_schedule_name"))
    }

    /** Books today's [name] for the member, open all day (so its access is open now), and presses its button in My reservations. */
    private fun accessToday(name: String): Screen {
        val (member, screen) = openTomorrowsTimetable()
        synchronized(ClubServer.data) {
            val template = ClubServer.data.classes.first { it.activity.get("name").asString == name }.apply { timeStart = "00:00"; timeEnd = "23:59" }
            ClubServer.data.bookings[ClubServer.data.sessionId(template, LocalDate.now())] = mutableListOf(member.idUser)
        }
        screen.step("press:text=My reservations")
        screen.step("press:text=$name")
        screen.step("click:btn_booking_detail_action")
        return screen
    }

    @Test
    fun aStreamedClassOpenNowIsWatchedFromMyReservations() {
        val screen = accessToday("Pilates")
        assertEquals(WebViewActivity::class.java, screen.activity.javaClass)
        assertEquals("https://www.youtube.com/embed/live_stream?channel=UCclubpilates", screen.activity.intent.getStringExtra("URL_CUSTOM"))
    }

    @Test
    fun aClassWithAWorkoutOpenNowStartsItsWorkoutFromMyReservations() {
        val screen = accessToday("Boxeo")
        assertEquals(BookingWorkoutActivity::class.java, screen.activity.javaClass)
        checkNotNull(screen.find("text=Squat")) { screen.text() }
    }
}
