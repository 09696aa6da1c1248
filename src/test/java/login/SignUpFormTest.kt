/*
 * Drives the start screen's sign-up form in Robolectric and checks where a filled form leads.
 * fillForm is the shared path. It starts MainActivity, opens the form and types each field. It
 * then picks a phone code and a centre through their selector fragments, checks that Next is
 * enabled and presses it. It hands back the Screen so that each test can inspect the activity
 * reached or a field's error. Each test starts its own screen from MainActivity.
 */
package login

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.proyecto.zapopanalcubo.R
import com.zalnerix.login.activity.MainStepsSignUpActivity
import launcher.Screen
import login.listeners.RegisterFragment
import androidx.recyclerview.widget.RecyclerView
import signup.selector.CountryPhoneCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signup.selector.CenterSelectorFragment
import java.time.Duration

/** The sign-up form on the start screen: a new address in a chosen centre goes on to the sign-up steps (also one registered in another centre); one registered in that centre, or a password without a digit, is refused. */
@RunWith(RobolectricTestRunner::class)
class SignUpFormTest {

    /**
     * Searches depth first, this view and then its descendants in child order, for the first view
     * that has a click listener, and returns null when none has one. A picker row can then be
     * clicked whichever of its inner views holds the listener.
     */
    private fun View.clickable(): View? = if (hasOnClickListeners()) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).clickable() } }

    /**
     * The defaults give a password with digits and the centre Centro Norte. Tests change one
     * argument to reach a refusal or another centre. The returned screen holds whatever activity
     * Next led to.
     */
    private fun fillForm(email: String, password: String = "nueva12345", centre: String = "Centro Norte"): Screen {
        val screen = Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("press:text=Sign up")
        listOf("name" to "Nuria", "lastname" to "Pérez", "direction" to "Calle Mayor 1", "number_phone" to "600000000",
            "email" to email, "pass" to password).forEach { (field, text) -> screen.step("type:et_login_sign_up_$field=$text") }
        // The register form sits two fragment managers below the activity, so the children of each
        // top fragment and then their children are searched. single() fails the test unless
        // exactly one RegisterFragment is found.
        val form = (screen.activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<RegisterFragment>().single()
        screen.step("click:et_login_sign_up_country_code")
        val codes = (form.childFragmentManager.findFragmentByTag("COUNTRY_CODE_SELECTOR") as CountryPhoneCodeFragment)
            .requireView().findViewById<RecyclerView>(R.id.rv_country_phone_code)
        // Measuring and then laying the list out in a 1080 by 20000 area gives it room to lay out
        // rows far down the list, so the Spain row exists as a view that can be found.
        codes.measure(0, 0); codes.layout(0, 0, 1080, 20000)
        // The row is matched on its exact text. Its +34 later appears as the prefix of the phone
        // in the register data.
        screen.press(screen.views(codes).first { (it as? TextView)?.text == "España: (+34)" })
        screen.settle()
        screen.step("click:spinner_sign_up")
        val picker = form.childFragmentManager.findFragmentByTag("SIGN_UP_SELECTOR_CENTER") as CenterSelectorFragment
        val rows = (0 until picker.binding.container.childCount).map { picker.binding.container.getChildAt(it) }
        rows.first { it.findViewById<android.widget.CheckBox>(R.id.cb_selector).text.toString() == centre }.clickable()!!.performClick()
        // Idling the main looper for one second lets posted work run before the chosen centre is
        // read back from the spinner.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.settle()
        // Both checks guard the helper itself. If the centre was not taken or the form is
        // incomplete, the test fails here and not at a later assertion.
        assertEquals(centre, screen.activity.findViewById<TextView>(R.id.spinner_sign_up).text.toString())
        assertTrue(screen.find("btn_next")!!.isEnabled)
        screen.step("click:btn_next")
        return screen
    }

    @Test
    fun theFormScrollsUpToItsNextButtonBelowTheScreen() {
        val screen = Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("press:text=Sign up")
        val next = screen.find("btn_next")!!
        // The lower edge of Next in window coordinates. Before swiping it lies past the root's
        // height, and two upward swipes on the address field must bring it within that height.
        fun bottom() = IntArray(2).also { next.getLocationInWindow(it) }[1] + next.height
        assertTrue(bottom() > screen.root().height)
        repeat(2) { screen.step("swipe:et_login_sign_up_direction=up") }
        assertTrue(bottom() <= screen.root().height)
    }

    @Test
    fun aNewAddressGoesOnToTheSignUpSteps() {
        val screen = fillForm("nueva@example.com")
        assertTrue(screen.activity is MainStepsSignUpActivity)
        // The steps activity gets the form's data as a Serializable extra under registerData. Its
        // phone is the chosen code and the typed number joined by a space.
        val data = screen.activity.intent.extras!!.getSerializable("registerData") as com.zalnerix.common.entities.api.register.RegisterData
        assertEquals("+34 600000000", data.phone)
        assertEquals("nueva@example.com", data.email)
    }

    @Test
    fun aRegisteredAddressIsRefused() {
        // This is the same form as the new address with only the e-mail changed, so the error
        // comes from this address being a member of the default centre.
        val screen = fillForm("luis@example.com")
        assertEquals(screen.activity.getString(R.string.txt_exists_user),
            screen.activity.findViewById<TextView>(R.id.et_login_sign_up_email).error.toString())
    }

    @Test
    fun aMemberOfOneCentreSignsUpInAnother() {
        // luis@example.com is a member of Centro Norte only
        assertTrue(fillForm("luis@example.com", centre = "Centro Sur").activity is MainStepsSignUpActivity)
    }

    @Test
    fun aPasswordWithoutADigitIsRefused() {
        // Ten letters and no digit. The error is set on the password field and Next does not open
        // the steps.
        val screen = fillForm("nueva@example.com", password = "nuevaclave")
        assertEquals(screen.activity.getString(R.string.txt_format_password_not_valid),
            screen.activity.findViewById<TextView>(R.id.et_login_sign_up_pass).error.toString())
        assertTrue(screen.activity !is MainStepsSignUpActivity)
    }
}
