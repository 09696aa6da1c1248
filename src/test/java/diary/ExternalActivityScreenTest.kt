/*
 * Opens the external-activity screen the way the diary does, by passing a BookingAction for a web
 * class to NavZenviTro, and checks what it shows and what its button does depending on how soon
 * the class starts. The member signs in before each test. Every launch and click is followed by
 * pumping the main looper, so that results coming back from the server reach the views. With the
 * class a day away, the button cancels the place: the test confirms the dialog and then polls the
 * server's data until the member no longer holds staff assignment 501. With the class five minutes
 * away, the button starts WebViewActivity on the class's URL.
 */
package diary

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.clicklisteners.ResultScreenFragment
import backend.ClubServer
import backend.holdsExternalActivity
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.zenvitro.ui.activities.NavZenviTro
import member.signInThroughApp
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
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** An external activity (a web class) opened as the diary opens it: its data shows and the member cancels the place. */
@RunWith(RobolectricTestRunner::class)
class ExternalActivityScreenTest {

    @Before
    fun setUp() {
        signInThroughApp()
    }

    /**
     * Runs 30 rounds of idling the main looper with a 20 ms sleep between them, about 0.6 s in
     * all, so that work done on other threads can post its result back.
     */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * Searches depth-first through each fragment and its child manager and returns the first
     * ResultScreenFragment, or null if there is none.
     */
    private fun dialog(manager: FragmentManager): ResultScreenFragment? = manager.fragments.firstNotNullOfOrNull {
        it as? ResultScreenFragment ?: dialog(it.childFragmentManager)
    }

    /**
     * Collects buttons depth-first in child order, with the view itself first. A view that is
     * neither a Button nor a ViewGroup adds nothing.
     */
    private fun buttons(view: View): List<Button> =
        listOfNotNull(view as? Button) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList())

    /** The web class starting at [start], opened as the diary opens it. */
    private fun openClass(start: LocalDateTime): NavZenviTro {
        // idStaffAssignTask 501 is the value the server is later asked about. The literal 'Z' in
        // the pattern only fits because every caller builds the start time in UTC.
        val action = BookingAction(
            idTask = 71, idStaffAssignTask = 501, name = "Pilates online", type = BookingActionType.BOOK_APPOINTMENT,
            duration = 45, url = "https://classes.example.com/pilates", staff = "Marta Ruiz",
            date = start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")), idType = DiaryActivityActions.ACTIVITY_TO_WEB.id,
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), NavZenviTro::class.java).putExtra("bookingAction", action)
        // setup() takes the activity through create, start and resume, and settle() then lets its
        // first load finish before the checks run.
        return Robolectric.buildActivity(NavZenviTro::class.java, intent).setup().get().also { settle() }
    }

    @Test
    fun aWebClassShowsItsDataAndTheMemberCancelsIt() {
        // Seconds and nanos are set to zero so that the formatted date is exact and the class is
        // clearly more than a few minutes away.
        val start = LocalDateTime.now(ZoneOffset.UTC).plusDays(1).withHour(10).withMinute(30).withSecond(0).withNano(0)
        val context = RuntimeEnvironment.getApplication()
        val activity = openClass(start)

        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // Content shown and the loader hidden means the screen has finished loading the booking.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_content).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frame_loading).visibility)
        assertEquals("Pilates online", text(R.id.tv_external_activity_title))
        assertEquals(start.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(R.id.tv_external_activity_row1))
        assertEquals(context.getString(R.string.txt_service_online), text(R.id.tv_external_activity_row3))
        assertEquals("Marta Ruiz", text(R.id.tv_external_activity_row4))
        // A day ahead the class cannot be entered yet: the button cancels the place.
        val button = activity.findViewById<Button>(R.id.btn_cancel_external_activity)
        assertEquals(context.getString(R.string.txt_btn_cancel_reservation), button.text.toString())

        // single() fails if the email matches no member or more than one.
        val member = ClubServer.data.membersByEmail("ana@example.com").single()
        // Checking that the place is held before cancelling keeps the final absence check from
        // passing without any cancellation having happened.
        assertTrue(ClubServer.data.holdsExternalActivity(member, 501))
        button.performClick()
        settle()
        // The !! fails if the cancel click opened no ResultScreenFragment, and the yes button is
        // matched by its localized text.
        val confirm = dialog(activity.supportFragmentManager)!!.requireView().let(::buttons)
            .first { it.text.toString() == context.getString(R.string.btn_txt_yes) }
        confirm.performClick()
        // The cancellation reaches the server asynchronously, so the test polls for up to 10
        // seconds, settling each round, and check() fails with a message when the deadline passes.
        val deadline = System.currentTimeMillis() + 10_000
        while (ClubServer.data.holdsExternalActivity(member, 501)) {
            check(System.currentTimeMillis() < deadline) { "the place was not cancelled" }
            settle()
        }
        assertFalse(ClubServer.data.holdsExternalActivity(member, 501))
        // Waits until the screen is finishing after the cancellation.
        workout.until("the cancelled class's screen closes") { activity.isFinishing }
    }

    @Test
    fun minutesBeforeTheStartTheButtonOpensTheClassPage() {
        // Five minutes ahead is close enough that the button offers online access instead of a
        // cancellation.
        val start = LocalDateTime.now(ZoneOffset.UTC).plusMinutes(5).withSecond(0).withNano(0)
        val context = RuntimeEnvironment.getApplication()
        val activity = openClass(start)
        val button = activity.findViewById<Button>(R.id.btn_cancel_external_activity)
        assertEquals(context.getString(R.string.btn_txt_external_activities_online_access), button.text.toString())
        button.performClick()
        settle()
        // Robolectric records the started intent rather than launching the activity, so the test
        // takes that intent and starts WebViewActivity from it by hand.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup().get()
        assertFalse(web.isFinishing)
        // The shadow's last loaded URL shows that the page received the URL carried in the booking
        // action.
        assertEquals("https://classes.example.com/pilates", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // The toolbar's back arrow leaves the class's screen.
        activity.findViewById<ToolbarComponent>(R.id.toolbar_component).getToolbarBinding().ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
