package account

import backend.ClubServer
import launcher.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** A member whose e-mail is not verified is sent to the verify screen (from sign-in or from the account selector), asks for a new mail and follows its link. */
@RunWith(RobolectricTestRunner::class)
class VerifyEmailTest {

    @Before
    fun setUp() {
        ClubServer.start()
        launcher.deviceOnline()
        ClubServer.reset()
        ClubServer.data.membersByEmail("luis@example.com").single().emailVerified = false
    }

    @Test
    fun anUnverifiedMemberVerifiesThroughTheMailedLink() {
        val screen = Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("type:et_login_username=luis@example.com")
        screen.step("type:et_login_password=luis12345")
        screen.step("click:btn_login_sign_in")
        assertNotNull(screen.find("btn_login_verify_email"))

        // Not verified yet: the screen stays
        screen.step("click:btn_login_verify_email")
        assertNotNull(screen.find("btn_login_verify_email"))

        screen.step("click:btn_login_send_new_email")
        assertFalse(screen.find("btn_login_send_new_email")!!.isEnabled)
        val link = ClubServer.data.outbox.last { it.to == "luis@example.com" }.text
        val connection = URL(link).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)

        screen.step("click:btn_login_verify_email")
        assertTrue(screen.find("btn_login_verify_email") == null)
        assertTrue(ClubServer.data.membersByEmail("luis@example.com").single().emailVerified)
    }

    /** Opened by the start (a new member), the verify screen is alone on its graph: verified, the app starts over and goes on. */
    @Test
    fun verifiedOnTheScreenTheStartOpenedTheAppGoesOn() {
        val luis = ClubServer.data.membersByEmail("luis@example.com").single().apply { emailVerified = true }
        member.signInThroughApp("luis@example.com", "luis12345")
        luis.emailVerified = false
        val screen = Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("click:btn_login_send_new_email")
        URL(ClubServer.data.outbox.last { it.to == "luis@example.com" }.text).openStream().close()
        screen.step("click:btn_login_verify_email")
        assertTrue(screen.activity is com.zalnerix.home.HomeActivity)
    }

    @Test
    fun anUnverifiedAccountPickedInTheSelectorOpensTheVerifyScreen() {
        ClubServer.data.membersByEmail("ana@example.com").single().emailVerified = false
        val screen = Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        // Ana has an account in each of two centres, so sign-in shows the selector first
        listOf("type:et_login_username=ana@example.com", "type:et_login_password=ana12345", "click:btn_login_sign_in",
            "click:item_login_click_account_selector", "click:btn_login_access_to_account").forEach(screen::step)
        assertNotNull(screen.find("btn_login_verify_email"))
    }
}
