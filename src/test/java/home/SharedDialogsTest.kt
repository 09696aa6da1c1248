/*
 * Shows each shared dialog fragment in a bare FragmentActivity and idles the main looper so the
 * show transaction runs. It then reads the views by id, clicks a button, and checks both the
 * callback and that the fragment is no longer added. The web page screen is started directly with
 * Robolectric, with and without its address extra. The plain Application keeps the app's own
 * start-up out of these screens.
 */
package home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.clicklisteners.InfoDialog
import app.clicklisteners.ResultScreenFragment
import app.schedule.ScheduleDescriptionDialogFragment
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.ui.activities.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shared dialogs and the web page screen, shown in a plain host activity. */
@RunWith(RobolectricTestRunner::class)
// The app's own Application class does not compile yet; these screens need none of it.
@Config(application = android.app.Application::class)
class SharedDialogsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own host, already
     * created, started and resumed by setup().
     */
    private val host: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * DialogFragment.show only commits a transaction; the dialog's view exists once the main
     * looper has run, so each requireView comes after an idle.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun resultScreenShowsItsTextsAndTheDefaultButtonConfirms() {
        // A counter rather than a flag, so a callback fired twice fails the assertion.
        var confirmed = 0
        val dialog = ResultScreenFragment().apply {
            // The DOUBLE_TEXT type fills the double-text header and item views checked below;
            // text2 is set but not asserted.
            resultData = ResultData(
                title = "Oops", subtitle = "Something went wrong", text1 = "Try again later", text2 = "Sorry",
                textButton1 = "Retry", type = TypeResultScreen.DOUBLE_TEXT, level = LevelResultScreen.ERROR,
                listener1 = ResultScreenFragment.ConfirmCallback { confirmed++ },
            )
        }
        dialog.show(host.supportFragmentManager, "RESULT")
        idle()
        val root = dialog.requireView()
        assertEquals("Oops", root.text(R.id.header_title_double_text))
        assertEquals("Something went wrong", root.text(R.id.header_subtitle_double_text))
        assertEquals("Try again later", root.text(R.id.item_double_text_title))
        val button = root.findViewById<Button>(R.id.btn_result_screen_default)
        assertEquals("Retry", button.text.toString())
        button.performClick()
        idle()
        assertEquals(1, confirmed)
        // isAdded false shows that the confirm also dismissed the dialog.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun resultScreenWithThreeOptionsReportsTheChosenOne() {
        // Indices are zero based (Hard 0, Unclear 1, Not for me 2), and collecting into a list
        // also catches a repeated call.
        val chosen = ArrayList<Int>()
        val dialog = ResultScreenFragment().apply {
            resultData = ResultData(
                title = "Why?", text1 = "Tell us", textButton1 = "Hard", textButton2 = "Unclear", textButton3 = "Not for me",
                type = TypeResultScreen.TRIPLE_BUTTON_TEXT, level = LevelResultScreen.WARNING,
                listenerOption = ResultScreenFragment.IndexCallback { chosen += it },
            )
        }
        dialog.show(host.supportFragmentManager, "OPTIONS")
        idle()
        val middle = dialog.requireView().findViewById<Button>(R.id.item_triple_button_text_button_middle)
        assertEquals("Unclear", middle.text.toString())
        middle.performClick()
        idle()
        assertEquals(listOf(1), chosen)
    }

    @Test
    fun resultScreenWithoutDataClosesItself() {
        // resultData is never set, and the fragment is expected to remove itself once shown.
        val dialog = ResultScreenFragment()
        dialog.show(host.supportFragmentManager, "EMPTY")
        idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun infoDialogShowsTheMessageAndFinishes() {
        var finished = false
        val dialog = InfoDialog().apply {
            infoData = InfoDataModel(
                title = "Info", subtitle = "About your centre", message = "Opening hours changed", textButton = "Got it",
                listener = object : InfoDialog.InfoListener {
                    override fun onFinish() {
                        finished = true
                    }
                },
            )
        }
        dialog.show(host.supportFragmentManager, "INFO")
        idle()
        val root = dialog.requireView()
        assertEquals("Opening hours changed", root.text(R.id.tv_info_message))
        // The info dialog uses the same double-text header as the result screen, so its title is
        // read from header_title_double_text.
        assertEquals("Info", root.text(R.id.header_title_double_text))
        root.findViewById<Button>(R.id.btn_info_finish).performClick()
        idle()
        assertTrue(finished)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun scheduleDialogShowsTheActivityAndCloses() {
        // Parsed from JSON, so Schedule and its nested activity need no constructor calls; only
        // the fields given here are filled.
        val schedule = Gson().fromJson(
            """{"id":7,"activity":{"name":"Yoga","description":"Stretch and breathe","urlPhoto":""}}""",
            Schedule::class.java
        )
        val dialog = ScheduleDescriptionDialogFragment().apply { this.schedule = schedule }
        dialog.show(host.supportFragmentManager, "SCHEDULE")
        idle()
        val root = dialog.requireView()
        assertEquals("Yoga", root.text(R.id.tv_schedule_title))
        assertEquals("Stretch and breathe", root.text(R.id.tv_description))
        root.findViewById<Button>(R.id.btn_close).performClick()
        idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun webPageScreenLoadsTheGivenAddress() {
        // The address travels in the URL_CUSTOM extra; lastLoadedUrl shows that the web view was
        // asked to load exactly that string.
        val intent = Intent(host, WebViewActivity::class.java).putExtra("URL_CUSTOM", "http://127.0.0.1:18080/base/web/1")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<android.webkit.WebView>(R.id.web_view)
        assertEquals("http://127.0.0.1:18080/base/web/1", shadowOf(webView).lastLoadedUrl)
        // The close icon must finish the activity.
        activity.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webPageScreenWithoutAddressCloses() {
        // Built without an intent, so no URL_CUSTOM extra; the screen is expected to finish during
        // setup.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }
}
