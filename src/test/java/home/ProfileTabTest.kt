package home

import android.widget.TextView
import com.proyecto.zapopanalcubo.R
import com.zalnerix.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home bar's profile tab opens the member's profile, headed by their name. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {

    @Test
    fun theProfileTabShowsTheMembersName() {
        member.signInThroughApp()
        val screen = launcher.Screen.start(HomeActivity::class.java)
        screen.step("click:action_profile")
        val name = screen.activity.findViewById<TextView>(R.id.tv_profile_name)
        assertEquals("Ana", name.text.toString().substringBefore(' '))
    }
}
