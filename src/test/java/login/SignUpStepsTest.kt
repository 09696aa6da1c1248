/*
 * Opens the sign-up steps activity directly, with the arguments that the register form's action
 * builds, and walks its gender, birthday, height and terms steps. setUp gives each test a running
 * ClubServer and an online device. startSteps builds the activity, and settle lets looper and
 * background work catch up after each action. shown() reads the current step as the nav host's
 * last fragment, so each cast after a click checks which step navigation reached. The terms tests
 * check what the server stored and what LoginPreferences holds, including a sign-up resent after
 * the server was stopped.
 */
package login

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.clicklisteners.ResultScreenFragment
import app.preferences.LoginPreferences
import backend.ClubServer
import com.Zaltalin.TgApp.MainActivity
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.login.activity.MainStepsSignUpActivity
import com.zalnerix.login.fragment.StepsDateBirthdayFragment
import com.zalnerix.login.fragment.StepsGenderFragment
import login.listeners.ActionToStepsSignUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A new member goes through the sign-up steps that the register form opens, and signs up on the terms step. */
@RunWith(RobolectricTestRunner::class)
class SignUpStepsTest {

    /**
     * startSteps and the server lookups both use this value, so both refer to the same new member.
     */
    private val email = "nueva@example.com"

    @Before
    fun setUp() {
        // Runs before each test. The retry test stops the server and starts it again mid-test.
        ClubServer.start()
        launcher.deviceOnline()
    }

    // The steps activity as the register form's action opens it: the form's data and the chosen centre.
    private fun startSteps(): MainStepsSignUpActivity {
        // The phone already carries the +34 prefix that the form adds.
        val data = RegisterData(null, "nueva12345", null, null, 1, email, "Pérez", "", "1990", "+34 600000000", "Nuria")
        val center = CenterRegisterInfo(1, "Centro Norte", "pub-center-1", "http://127.0.0.1:18080/base/lopd/1", false)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainStepsSignUpActivity::class.java)
            .putExtras(ActionToStepsSignUp(data, center).arguments)
        // setup() takes the activity through create, start and resume. settle() then lets the
        // first step appear before the caller asks for it.
        return Robolectric.buildActivity(MainStepsSignUpActivity::class.java, intent).setup().get().also { settle() }
    }

    /**
     * Forty rounds of idling the main looper with a 50 ms real sleep between them, about two
     * seconds in all. Work that ends on other threads can post back in that time and be run.
     */
    private fun settle() = repeat(40) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }

    private fun MainStepsSignUpActivity.shown(): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.fragment_nav_host_sign_up) as NavHostFragment
        // The nav host's child manager lists the current destination last. A wrong cast of the
        // result fails the test when navigation did not reach the expected step.
        return host.childFragmentManager.fragments.last()
    }

    @Test
    fun genderThenBirthdateAreWrittenIntoTheSignUpData() {
        val activity = startSteps()
        val gender = activity.shown() as StepsGenderFragment
        gender.requireView().findViewById<View>(R.id.btn_login_gender_female).performClick()
        settle()

        val birthday = activity.shown() as StepsDateBirthdayFragment
        // The gender and birthday steps share a view model, so the female choice shows up in its
        // register data as 1.
        assertEquals(1, birthday.viewModel.registerData.gender)
        // The header counts the steps: the second of three
        assertTrue(birthday.requireView().findViewById<TextView>(R.id.header_title_double_text).text.endsWith("2/3"))
        val next = birthday.requireView().findViewById<Button>(R.id.btn_login_sign_up_birthdate_next)
        assertFalse(next.isEnabled)
        // Younger than five: refused
        birthday.onDateSet(null, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2, 0, 1)
        assertFalse(next.isEnabled)
        // onDateSet takes a zero-based month as the date picker does. 4 is May, so 1990, 4, 12
        // shows as 12/05/1990 and is kept as a date that starts 1990-05-12.
        birthday.onDateSet(null, 1990, 4, 12)
        assertTrue(next.isEnabled)
        assertEquals("12/05/1990", birthday.requireView().findViewById<TextView>(R.id.et_login_sign_up_birthdate).text.toString())
        assertTrue(birthday.selectedBirthdate!!.startsWith("1990-05-12"))
    }

    @Test
    fun aBirthdateUnderFiveAfterAGoodOneTurnsNextOffAgain() {
        val activity = startSteps()
        (activity.shown() as StepsGenderFragment).requireView().findViewById<View>(R.id.btn_login_gender_female).performClick()
        settle()

        val birthday = activity.shown() as StepsDateBirthdayFragment
        val next = birthday.requireView().findViewById<Button>(R.id.btn_login_sign_up_birthdate_next)
        // A valid date comes first, so the later refusal has a kept value to clear.
        birthday.onDateSet(null, 1990, 4, 12)
        assertTrue(next.isEnabled)
        // Then younger than five: refused, and the earlier date is not kept to be sent
        birthday.onDateSet(null, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2, 0, 1)
        assertFalse(next.isEnabled)
        assertNull(birthday.selectedBirthdate)
    }

    @Test
    fun backOnTheFirstStepLeavesTheSteps() {
        val activity = startSteps()
        // On the first step, back does not move within the nav graph. The whole activity finishes.
        activity.onBackPressed()
        settle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun whyTheDataIsAskedForIsExplained() {
        val gender = startSteps().shown() as StepsGenderFragment
        // The link opens a dialog in the step's child fragment manager under the tag
        // INFO_DATA_REQUEST. Its message view must hold the explanation string.
        gender.requireView().findViewById<View>(R.id.tv_login_why_need_data).performClick()
        settle()
        val info = gender.childFragmentManager.findFragmentByTag("INFO_DATA_REQUEST") as app.clicklisteners.InfoDialog
        assertEquals(gender.getString(R.string.txt_requested_data_explain),
            info.requireView().findViewById<TextView>(R.id.tv_info_message).text.toString())
    }

    // The steps up to the terms page: gender and birthday set, then the height step's Next with 170 cm.
    private fun MainStepsSignUpActivity.toTerms(): View {
        // Gender and birthday go straight into the view model. Navigation then jumps to the height
        // step with the arguments that the birthday step's action passes, so the terms tests never
        // use the date picker.
        val state = (shown() as StepsGenderFragment).viewModel
        state.registerData.gender = 1
        state.registerData.birthday = "1990-05-12T00:00:00"
        val host = supportFragmentManager.findFragmentById(R.id.fragment_nav_host_sign_up) as NavHostFragment
        host.navController.navigate(R.id.stepsHeightFragment, login.StepsBirthdayToHeightAction(state.registerData, state.centerInfo).arguments)
        settle()
        // The height step's Next keeps the height typed and hands over to the terms.
        val height = shown() as com.zalnerix.login.fragment.StepsHeightFragment
        // 170 typed here is stored on the server as a height of 170.0 once the terms are accepted.
        height.binding.centimetersInput.setText("170")
        height.binding.nextButton.performClick()
        settle()
        return shown().requireView()
    }

    @Test
    fun acceptingTheTermsSignsTheNewMemberUp() {
        val activity = startSteps()
        val terms = activity.toTerms()
        // The second switch says what it is: the club's notices, left off here
        assertEquals(activity.getString(R.string.txt_settings_notices_email),
            terms.findViewById<TextView>(R.id.tv_login_text_terms_conditions_push_email_title).text.toString())
        val accept = terms.findViewById<Button>(R.id.btn_login_terms_conditions)
        // Accept stays off until the general terms switch is checked. The notices switch is never
        // touched, so the member is stored with push notifications off.
        assertFalse(accept.isEnabled)
        terms.findViewById<SwitchCompat>(R.id.switch_login_terms_conditions_general).isChecked = true
        assertTrue(accept.isEnabled)
        accept.performClick()
        settle()

        // single() also checks that the sign-up created exactly one member for the address.
        val member = ClubServer.data.membersByEmail(email).single()
        assertEquals("Nuria", member.name)
        assertEquals(1, member.gender)
        assertEquals(170.0, member.height, 0.0)
        assertTrue(member.acceptedLOPD)
        assertFalse(member.pushNotifications)
        // The session saved on the device must belong to the new member and carry a token, so
        // sign-up also signs the member in.
        val session = LoginPreferences(activity)
        assertEquals(member.idUser, session.idUser)
        assertTrue(session.token.isNotEmpty())

        // The start screen takes the new member on: their e-mail is not verified yet.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // The captured intent goes to Screen.start, so the start screen opens as the steps
        // activity asked. On failure the message includes the screen's text.
        val start = launcher.Screen.start(MainActivity::class.java, started)
        checkNotNull(start.find("btn_login_verify_email")) { "no e-mail check:\n" + start.text() }
    }

    @Test
    fun aSignUpThatFailedIsSentAgainFromTryAgain() {
        val activity = startSteps()
        val terms = activity.toTerms()
        terms.findViewById<SwitchCompat>(R.id.switch_login_terms_conditions_general).isChecked = true
        // The server is stopped after the switch is on, so the accept click fails. It must leave
        // no member and put the try-again dialog in the current step's child fragments.
        ClubServer.stop()
        terms.findViewById<Button>(R.id.btn_login_terms_conditions).performClick()
        settle()
        val retry = activity.shown().childFragmentManager.findFragmentByTag("TRY_AGAIN_DIALOG") as ResultScreenFragment
        assertTrue(ClubServer.data.membersByEmail(email).isEmpty())

        ClubServer.start()
        // With the server back, the dialog's default button sends the same sign-up again. One
        // member now exists with the terms accepted, and MainActivity is started as after a
        // first-time success.
        retry.requireView().findViewById<View>(R.id.btn_result_screen_default).performClick()
        settle()
        assertTrue(ClubServer.data.membersByEmail(email).single().acceptedLOPD)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
