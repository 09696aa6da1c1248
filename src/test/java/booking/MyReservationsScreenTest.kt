package booking

import android.widget.TextView
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import launcher.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A class booked on the timetable is listed in My reservations (the second tab) and cancelled from its row there or on the timetable. */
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

    /** Answers yes in the confirmation dialog [tag] of the timetable's tabs. */
    private fun Screen.confirm(tag: String) {
        val yes = RuntimeEnvironment.getApplication().getString(R.string.btn_txt_yes)
        views(dialog(tag)).first { (it as? TextView)?.text?.toString() == yes }.performClick()
        settle()
    }

    @Test
    fun aBookedClassIsListedInMyReservations() {
        val screen = bookYoga()
        screen.step("press:text=My reservations")
        assertNotNull(screen.text(), screen.find("tv_booking_detail_action"))
        assertEquals("Yoga", (screen.find("tv_schedule_name") as TextView).text.toString())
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
    }

    @Test
    fun aBookedClassIsCancelledFromTheTimetablesRow() {
        val screen = bookYoga()
        if (screen.find("btn_booking_detail_action") == null) screen.step("press:text=Yoga")
        screen.step("click:btn_booking_detail_action")
        screen.confirm("CANCEL_BOOKING_ACTIVITY_DIALOG")
        assertEquals(emptyList<Int>(), booked())
    }
}
