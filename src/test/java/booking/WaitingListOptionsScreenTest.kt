/*
 * Checks the waiting-list options dialog for a full class. setUp starts the club's backend, loads
 * tomorrow's calendar through CalendarRepository with a signed-in MemberSession and keeps the
 * Spinning schedule. show() then hosts a WaitingListOptionsDialog on a bare FragmentActivity,
 * passing that schedule and the two flags each test varies. When both choices are offered, the
 * complete options layout shows and accept stays disabled until one is picked. When only the
 * notice is offered, that layout is gone and accept is enabled at once.
 */
package booking

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.CalendarAppApi
import app.booking.CalendarRepository
import app.common.result.Resource
import app.schedule.WaitingListOptionsDialog
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.runBlocking
import member.MemberSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate

/** The waiting-list choices a member gets for a full class of the day, as the timetable opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaitingListOptionsScreenTest {

    /**
     * Set in setUp before every test; because it is lateinit, show() must not run before setUp has
     * assigned it.
     */
    private lateinit var spinning: Schedule

    @Before
    fun setUp() {
        // The backend has to be running before the session and the repository below send their
        // requests to it.
        ClubServer.start()
        val session = MemberSession(RuntimeEnvironment.getApplication(), "ana@example.com", "ana12345")
        val tomorrow = LocalDate.now().plusDays(1).toString()
        // runBlocking waits for the suspending calendar load, so the schedule is ready before any
        // test runs.
        val day = runBlocking { CalendarRepository(session.context, session.api<CalendarAppApi>()).getCalendarApp(tomorrow) }
        // The cast and !! make setUp fail at once on a failed or empty load. single requires
        // exactly one day matching tomorrow's date, and first requires at least one Spinning
        // schedule on it.
        spinning = (day as Resource.Success).data!!.calendar.single { it.dateProgram == tomorrow }
            .schedules.first { it.activity.name == "Spinning" }
    }

    private fun show(notice: Boolean, automatic: Boolean): View {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = WaitingListOptionsDialog().apply {
            // The options are assigned before show(). The schedule is the one setUp found, and the
            // two flags select which choices the dialog offers.
            options = WaitingListOptionsDialog.WaitingListOptionsData(spinning, notice, automatic, 30)
        }
        dialog.show(host.supportFragmentManager, "SUBSCRIBE_WAIT_QUEUE")
        // Idling the main looper runs the pending fragment transaction started by show(). Without
        // it, requireView() below would find no view yet.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun bothChoicesAreOfferedAndTheAutomaticOneNamesTheClassCredits() {
        val root = show(notice = true, automatic = true)
        assertEquals("Spinning", root.text(R.id.header_subtitle_double_text))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.layout_waiting_list_options_complete).visibility)
        val automatic = root.findViewById<RadioButton>(R.id.btn_waiting_option_automatic_booking)
        // The expected label is built from the same string resource with the schedule's own credit
        // amount, so the check holds whatever that amount is.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_automatic_schedule_credits, spinning.bookingInfo.amountCredits), automatic.text.toString())
        val accept = root.findViewById<Button>(R.id.btn_waiting_option_accept_and_continue)
        // With two choices offered, accept starts disabled; clicking the automatic option is what
        // enables it.
        assertFalse(accept.isEnabled)
        automatic.performClick()
        assertTrue(accept.isEnabled)
    }

    @Test
    fun onlyTheNoticeIsOfferedWhenTheCentreDoesNotBookFromTheList() {
        val root = show(notice = true, automatic = false)
        // With automatic booking off, the complete options layout is GONE and the single notice
        // title shows instead.
        assertEquals(View.GONE, root.findViewById<View>(R.id.layout_waiting_list_options_complete).visibility)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_notification_queue), root.text(R.id.tv_waiting_option_unit_title))
        // Accept is enabled immediately because there is nothing left to choose.
        assertTrue(root.findViewById<Button>(R.id.btn_waiting_option_accept_and_continue).isEnabled)
    }
}
