package home

import android.widget.TextView
import com.proyecto.zapopanalcubo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The home bar's profile tab opens the member's profile, headed by their name. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theProfileTabShowsTheMembersName() {
        val screen = launcher.Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("type:et_login_username=luis@example.com")
        screen.step("type:et_login_password=luis12345")
        screen.step("click:btn_login_sign_in")
        screen.step("click:action_profile")
        val name = screen.activity.findViewById<TextView>(R.id.tv_profile_name)
        assertEquals("Luis", name.text.toString().substringBefore(' '))
    }
}
