/*
 * Drives the sign-in activity through the reset and new-password forms with Screen steps against
 * the local ClubServer. It then checks both the errors the screens show and the records the server
 * keeps. The outbox holds every mail the server sent: an empty outbox shows that no reset went
 * out, and the temporary password is read from the mail's text.
 */
package account

import backend.ClubServer
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.zapopanalcubo.R
import launcher.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Forgotten password, temporary password by mail, then a new password, through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class PasswordFlowsTest {

    @Before
    fun setUp() {
        // Both steps run before each test, since every flow here reaches the server from the
        // sign-in screen.
        ClubServer.start()
        launcher.deviceOnline()
    }

    /**
     * Each caller gets a fresh activity already on the forgotten-password form.
     */
    private fun resetScreen(): Screen {
        val screen = Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("click:tv_login_forgotten_password")
        return screen
    }

    /**
     * Looks up a text field on the current activity; the tests compare its error and hint with
     * string resources.
     */
    private fun Screen.field(id: Int) = activity.findViewById<TextInputEditText>(id)

    @Test
    fun aBadAddressIsRefusedBeforeAnythingIsSent() {
        val screen = resetScreen()
        screen.step("type:et_login_email_reset=luis@")
        screen.step("click:btn_login_reset_password")
        // A malformed address and then an empty one each put their own error on the field.
        assertEquals(screen.activity.getString(R.string.error_email), screen.field(R.id.et_login_email_reset).error.toString())
        screen.step("type:et_login_email_reset=")
        screen.step("click:btn_login_reset_password")
        assertEquals(screen.activity.getString(R.string.error_empty_email), screen.field(R.id.et_login_email_reset).error.toString())
        // No mail in the outbox shows that neither refused address reached the server.
        assertTrue(ClubServer.data.outbox.isEmpty())
    }

    @Test
    fun anUnknownAddressGetsTheRecoveryError() {
        val screen = resetScreen()
        screen.step("type:et_login_email_reset=nadie@example.com")
        screen.step("click:btn_login_reset_password")
        repeat(10) { if (ShadowToast.getTextOfLatestToast() == null) screen.settle() } // the server's answer may come late on a busy machine
        // For an address with no member, the error comes as a toast rather than on the field, and
        // no mail is sent.
        assertEquals(screen.activity.getString(R.string.error_recover_password), ShadowToast.getTextOfLatestToast())
        assertTrue(ClubServer.data.outbox.isEmpty())
    }

    @Test
    fun signInStaysOffUntilBothFieldsAreFilled() {
        val screen = Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        val button = screen.find("btn_login_sign_in")!!
        // The button starts disabled and is enabled only once both fields hold text; clearing the
        // username disables it again.
        assertFalse(button.isEnabled)
        screen.step("type:et_login_username=luis@example.com")
        assertFalse(button.isEnabled)
        screen.step("type:et_login_password=luis12345")
        assertTrue(button.isEnabled)
        screen.step("type:et_login_username=")
        assertFalse(button.isEnabled)
    }

    @Test
    fun resetSendsATemporaryPasswordThatLeadsToANewOne() {
        val screen = resetScreen()
        screen.step("type:et_login_email_reset=luis@example.com")
        screen.step("click:btn_login_reset_password")
        // The confirmation message becoming visible shows that the reset was accepted.
        assertEquals(android.view.View.VISIBLE, screen.activity.findViewById<android.view.View>(R.id.tv_login_reset_message).visibility)
        // single fails the test unless exactly one mail went to luis; its text is the temporary
        // password typed below.
        val mail = ClubServer.data.outbox.single { it.to == "luis@example.com" }

        // Signing in with the temporary password asks for a new one
        screen.step("back")
        screen.step("type:et_login_username=luis@example.com")
        screen.step("type:et_login_password=${mail.text}")
        screen.step("click:btn_login_sign_in")
        // Each field says what goes in it: the new password, then the same again
        assertEquals(screen.activity.getString(R.string.txt_settings_data_access_new_password), screen.field(R.id.et_login_new_password).hint.toString())
        assertEquals(screen.activity.getString(R.string.txt_settings_data_access_repeat_password), screen.field(R.id.et_login_repeat_new_password).hint.toString())
        screen.step("type:et_login_new_password=short")
        // A password as short as this one is refused while typing, with the error set on the
        // surrounding layout rather than on the edit text.
        assertNotEquals(null, screen.activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.et_login_new_password_layout).error)
        screen.step("type:et_login_new_password=luisNueva1")
        screen.step("type:et_login_repeat_new_password=luisNueva2")
        screen.step("click:btn_login_create_new_password")
        // Different passwords are refused on save, and the mismatch shows on the first field.
        assertEquals(screen.activity.getString(R.string.txt_password_dont_match), screen.field(R.id.et_login_new_password).error.toString())
        screen.step("type:et_login_new_password=luisNueva1")
        screen.step("type:et_login_repeat_new_password=luisNueva1") // typed as on the keyboard, which clears the mismatch
        screen.step("click:btn_login_create_new_password")

        // Back on the sign-in form, the new password opens the home screen
        assertTrue(screen.find("btn_login_sign_in") != null)
        // The server now holds the new password for luis.
        assertEquals("luisNueva1", ClubServer.data.membersByEmail("luis@example.com").single().password)
        screen.step("type:et_login_username=luis@example.com")
        screen.step("type:et_login_password=luisNueva1")
        screen.step("click:btn_login_sign_in")
        // Signing in with the new password reaches the home activity.
        assertTrue(screen.activity is com.zalnerix.home.HomeActivity)
    }

    @Test
    fun aTemporaryPasswordLeftPendingIsReplacedWhenTheAppStartsAgain() {
        // This activity is left on the new-password form, with the temporary password still the
        // member's password.
        val first = resetScreen()
        first.step("type:et_login_email_reset=luis@example.com")
        first.step("click:btn_login_reset_password")
        first.step("back")
        first.step("type:et_login_username=luis@example.com")
        first.step("type:et_login_password=${ClubServer.data.outbox.single().text}")
        first.step("click:btn_login_sign_in")

        // The member left the new-password form; on the next start the launch screen opens it again, and it works.
        val screen = Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        // No sign-in steps come first here: the new-password form is typed into straight away.
        screen.step("type:et_login_new_password=luisNueva1")
        screen.step("type:et_login_repeat_new_password=luisNueva1")
        screen.step("click:btn_login_create_new_password")
        assertEquals("luisNueva1", ClubServer.data.membersByEmail("luis@example.com").single().password)
        // After saving, the app returns to the sign-in form.
        assertTrue(screen.find("btn_login_sign_in") != null)
    }
}
