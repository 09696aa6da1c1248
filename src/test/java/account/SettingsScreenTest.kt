/*
 * Drives the real app from sign-in as luis to the settings activity, opened from the chat tab's
 * header. Each test then checks that a settings action changes the server's data and what the
 * screen shows. The server is started and the device marked online before each test. One test also
 * signs ana in after luis signs off, to check that the booking hub follows the new session.
 */
package account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.booking2.HubClient
import app.diary.listeners.TimetableBookingNavAction
import backend.ClubServer
import booking.dialog
import com.proyecto.zapopanalcubo.R
import com.zalnerix.timetablebooking.ui.activities.TimetableBookingActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import launcher.Screen
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings, opened from the chat tab's header as a member would: each change reaches the server and what it says shows. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    @Before
    fun setUp() {
        ClubServer.start()
        launcher.deviceOnline()
    }

    /**
     * Read fresh on each use; singleOrNull gives null once the account is deleted, which the
     * deletion test relies on.
     */
    private val luis get() = ClubServer.data.membersByEmail("luis@example.com").singleOrNull()

    /**
     * Every test here begins with a full sign-in. The assertion stops a test early if the header
     * button did not open the settings.
     */
    private fun settings(): Screen {
        val screen = Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("type:et_login_username=luis@example.com")
        screen.step("type:et_login_password=luis12345")
        screen.step("click:btn_login_sign_in")
        screen.step("click:action_chat")
        screen.step("click:iv_right_assistant")
        assertTrue(screen.activity is com.zalnerix.settings.ui.SettingsActivity)
        return screen
    }

    /** The texts of the dialogs (result screens) the activity shows. */
    private fun Screen.dialogTexts(): List<String> {
        // Collects the text of every TextView in a view tree, depth first.
        fun texts(v: View): List<String> = listOfNotNull((v as? TextView)?.text?.toString()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        // Dialogs may sit in child fragment managers, so the search goes down through every
        // fragment's children.
        fun dialogs(fm: FragmentManager): List<DialogFragment> =
            fm.fragments.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager) }
        // A dialog without a view yet adds no texts.
        return dialogs((activity as FragmentActivity).supportFragmentManager).flatMap { d -> d.view?.let { texts(it) } ?: emptyList() }
    }

    @Test
    fun signingOffClosesTheSessionAndReturnsToSignIn() {
        val screen = settings()
        screen.step("click:btn_settings_sign_off")
        // Signing off lands on the sign-in activity with its form.
        assertTrue(screen.activity is com.Zaltalin.TgApp.MainActivity)
        assertNotNull(screen.find("btn_login_sign_in"))
        // No server session is left with luis's id.
        assertTrue(ClubServer.data.sessions.values.none { it == luis!!.idUser })
    }

    @Test
    fun aMemberSigningInAfterAnotherSignedOffHearsTheBookingHubOnTheirOwnSession() {
        HubClient.instance = null // process-wide: the hub of an earlier test's sign-in
        val screen = settings()
        // Luis's reservations connect the booking hub with his session; then he signs off
        fun timetable() = Screen.start(TimetableBookingActivity::class.java,
            Intent(screen.activity, TimetableBookingActivity::class.java).putExtras(TimetableBookingNavAction(null).arguments))
        timetable().step("press:text=My reservations")
        screen.step("click:btn_settings_sign_off")
        // Ana signs in on the same phone, books tomorrow's Yoga and cancels it from My reservations
        signInThroughApp()
        val booking = timetable()
        // Tomorrow's day of the month, with two digits to match the day's label. When that day is
        // not on the page shown, the right arrow moves to it.
        val day = "%02d".format(LocalDate.now().plusDays(1).dayOfMonth)
        if (booking.find("text=$day") == null) booking.step("click:iv_right_arrow")
        // Books tomorrow's Yoga, opens My reservations and starts that booking's cancellation.
        listOf("press:text=$day", "press:text=Yoga", "click:btn_booking_detail_action", "press:text=My reservations",
            "press:text=Yoga", "click:btn_booking_detail_action").forEach { booking.step(it) }
        val yes = screen.activity.getString(R.string.btn_txt_yes)
        // The confirmation dialog's button is found by its yes text and clicked.
        booking.views(booking.dialog("CANCEL_MY_BOOKINGS_ACTIVITY_DIALOG")).first { (it as? TextView)?.text?.toString() == yes }.performClick()
        booking.settle()
        // The hub's answer reaches her screen, which drops the class
        assertNull(booking.text(), booking.find("tv_schedule_name"))
    }

    @Test
    fun unlinkingGoogleFitTakesBackItsGrantAndHidesTheOption() {
        // Luis granted Google Fit earlier on this phone (the sign-in stand-in keeps the account and its grants)
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the account and its grant are stored before the settings
        // activity starts.
        context.getSharedPreferences("google_sign_in_stand_in", 0).edit().putString("email", "luis@gmail.com")
            .putStringSet("scopes", app.support.FitPermissionHelper.fitnessOptions.impliedScopes.toSet()).commit()
        val screen = settings()
        screen.step("click:btn_settings_unlink_google_fit")
        assertEquals("Google Fit has been unlinked", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertNull(screen.find("btn_settings_unlink_google_fit"))
        // GoogleSignIn no longer reports the Fit scopes for the last signed-in account.
        assertTrue(!com.google.android.gms.auth.api.signin.GoogleSignIn.hasPermissions(
            com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(context), app.support.FitPermissionHelper.fitnessOptions))
    }

    @Test
    fun aNewLanguageIsSavedOnTheServer() {
        val screen = settings()
        screen.step("click:btn_settings_change_language")
        fun fragments(fm: FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        // No loading dialog may still be shown once the language screen is open.
        assertTrue(fragments((screen.activity as FragmentActivity).supportFragmentManager).none { it is app.clicklisteners.LoadingDialogFragment })
        var row = screen.find("text=English")
        // The label itself has no click listener, so the walk climbs to the clickable row.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        screen.settle()
        // The English row's radio button is now checked.
        assertTrue((screen.find("text=English") as android.widget.RadioButton).isChecked)
        screen.step("click:btn_settings_change_language_save")
        // The server records the chosen language with id 2.
        assertEquals(2, luis!!.idLanguage)
        // Saving returns to the settings page.
        assertNotNull(screen.find("btn_settings_change_language"))
    }

    @Test
    fun theLanguageScreensBackArrowLeadsBackToTheSettings() {
        val screen = settings()
        screen.step("click:btn_settings_change_language")
        screen.step("click:iv_back")
        // The back arrow returns to the settings page as well.
        assertNotNull(screen.find("btn_settings_change_language"))
    }

    @Test
    fun theSettingsShowTheAppsVersion() {
        assertEquals("Version 4.9.43", (settings().find("tv_settings_app_version") as TextView).text.toString())
    }

    @Test
    fun personalInformationShowsTheBirthDateInTheCentresFormat() {
        val screen = settings()
        screen.step("click:btn_settings_personal_information")
        // The seeded birth date shows as day/month/year.
        assertEquals("30/09/1985", (screen.find("et_date_of_birth") as TextView).text.toString())
    }

    @Test
    fun theAccessDataShowTheMembersEmail() {
        val screen = settings()
        screen.step("click:btn_settings_access_information")
        assertEquals("luis@example.com", (screen.find("et_settings_data_access_username") as TextView).text.toString())
        // Save waits for all three password fields; saved, the server takes the new password and the screen closes.
        val save = screen.find("btn_setting_data_access_save")!!
        screen.step("type:et_settings_data_access_current_password=luis12345")
        screen.step("type:et_settings_data_access_new_password=nuevo123")
        // Save stays disabled until the repeat field is filled too.
        assertFalse(save.isEnabled)
        screen.step("type:et_settings_data_access_repeat_new_password=nuevo123")
        assertTrue(save.isEnabled)
        screen.step("click:btn_setting_data_access_save")
        // The server holds the new password once it is saved.
        assertEquals("nuevo123", luis!!.password)
        // The screen has closed back to the settings page.
        assertNotNull(screen.find("btn_settings_change_language"))
        // The other tests sign Luis in with the seed's password.
        ClubServer.reset()
    }

    @Test
    fun theNoticesShowTheMembersChoiceKeptOnTheServer() {
        // Luis takes the club's notices (the server says so); this phone never recorded his choice
        assertTrue(luis!!.pushNotifications)
        val screen = settings()
        screen.step("click:btn_settings_notification_notice")
        // The switch follows the server's flag, since no choice was stored on the phone.
        assertTrue((screen.find("switch_settings_terms_conditions_push_email") as CompoundButton).isChecked)
    }

    @Test
    fun theDataDownloadIsMailed() {
        val screen = settings()
        screen.step("click:btn_settings_data_download")
        screen.step("click:btn_settings_data_download_send")
        // The single mail to luis carries his data, including his idUser.
        assertTrue(ClubServer.data.outbox.single { it.to == "luis@example.com" }.text.contains("\"idUser\":${luis!!.idUser}"))
        // The sent notice shows in one of the activity's dialogs.
        assertTrue(screen.activity.getString(R.string.txt_settings_data_download_sent) in screen.dialogTexts())
    }

    @Test
    fun theAccountIsDeletedOnceTheMailedLinkConfirmsIt() {
        val screen = settings()
        screen.step("click:btn_settings_delete_account")
        screen.step("click:btn_delete_account")
        // Asking only sends a confirmation mail; the member still exists on the server until its
        // link is followed.
        assertTrue(screen.activity.getString(R.string.txt_settings_delete_account_sent) in screen.dialogTexts())
        assertNotNull(luis)
        val link = ClubServer.data.outbox.single { it.to == "luis@example.com" }.text
        // Opening the mailed link over HTTP answers 200 and removes the member.
        assertEquals(200, (URL(link).openConnection() as HttpURLConnection).responseCode)
        assertNull(luis)
        // Accepting the notice signs the member off, back to sign-in.
        val notice = (screen.activity as FragmentActivity).supportFragmentManager.findFragmentByTag("SETTINGS_RESULT") as DialogFragment
        notice.requireView().findViewById<View>(R.id.btn_result_screen_default).performClick()
        screen.settle()
        assertTrue(screen.activity is com.Zaltalin.TgApp.MainActivity)
        assertNotNull(screen.find("btn_login_sign_in"))
    }

    @Test
    fun privacyOpensTheCentresPolicyAndTermsShowTheirPage() {
        val screen = settings()
        screen.find("btn_settings_privacy_policy")!!.performClick()
        // The privacy button opens the centre's public LOPD URL through ACTION_VIEW.
        val opened = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(ClubServer.data.center(1)!!.publicLOPDUrl, opened.dataString)
        screen.step("click:btn_settings_terms_of_use")
        // The terms show the generic large text on the app's own screen.
        assertEquals(screen.activity.getString(R.string.txt_large_generic),
            screen.activity.findViewById<TextView>(R.id.tv_settings_generic_text_message).text.toString())
    }
}
