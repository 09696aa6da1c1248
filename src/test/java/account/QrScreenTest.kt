/*
 * Signs luis in through the app and opens the QR screen from the chat tab's header. It then
 * switches to the reader tab and feeds a scan result back as if the scanner app had returned it.
 * The subtitle of the result dialog tells whether the code was sent or refused. Setup starts and
 * resets the server, then turns on the centre permission that lets members read codes.
 */
package account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.qrscan.ReadQrFragment
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import launcher.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The QR screen from the chat tab's header: the member's code shows, and a scanned gym code is sent (a malformed one is refused). */
@RunWith(RobolectricTestRunner::class)
class QrScreenTest {

    @Before
    fun setUp() {
        ClubServer.start()
        launcher.deviceOnline()
        ClubServer.reset()
        // The centre lets its members read partner gyms' codes
        ClubServer.data.settingsTemplate.getAsJsonObject("centerSettingAndPermission")
            .getAsJsonObject("centerPermission").addProperty("isActiveQRLifeFitness", true)
    }

    /** Scans [code] on the reader tab and returns the result screen's subtitle. */
    private fun scan(code: String): String {
        val screen = Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("type:et_login_username=luis@example.com")
        screen.step("type:et_login_password=luis12345")
        screen.step("click:btn_login_sign_in")
        screen.step("click:action_chat")
        screen.step("click:iv_left_assistant")
        // The member's own code is already drawn before the reader tab is chosen.
        assertNotNull(screen.activity.findViewById<android.widget.ImageView>(R.id.iv_qr_show).drawable)
        var tab: View? = screen.find("text=" + screen.activity.getString(R.string.txt_read_qr))
        // The tab's label is a text view inside the clickable tab, so the walk climbs through
        // parents until one has a click listener.
        while (tab != null && !tab.hasOnClickListeners()) tab = tab.parent as? View
        tab!!.performClick()
        screen.settle()
        screen.step("click:btn_floating_scan_qr")
        // The scan button starts the scanner by intent for a result. The test checks that intent's
        // action, then answers it with RESULT_OK and the code in SCAN_RESULT.
        val request = shadowOf(screen.activity).nextStartedActivityForResult
        assertEquals("com.google.zxing.client.android.SCAN", request.intent.action)
        shadowOf(screen.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", code))
        screen.settle()
        // The result dialog is a child of the single ReadQrFragment and is found by the tag
        // QR_RESULT.
        val reader = (screen.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ReadQrFragment>().single()
        val result = reader.childFragmentManager.findFragmentByTag("QR_RESULT") as DialogFragment
        return result.requireView().findViewById<TextView>(R.id.header_subtitle_double_text).text.toString()
    }

    @Test
    fun aScannedGymCodeIsSent() {
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.txt_qr_sent), scan("https://gym.example/in?l=GYM42&x=1"))
    }

    @Test
    fun aCodeWithoutTheGymsClientIsRefused() {
        // The same path with this bare code ends on the generic failure text instead of the sent
        // one.
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.txt_something_didnt_go_well), scan("LF-123"))
    }
}
