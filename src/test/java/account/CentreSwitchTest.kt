package account

import android.view.View
import app.preferences.CenterPreferences
import launcher.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A member of two centres switches from the centre tab's header to her other centre's account, whose classes the timetable then lists. */
@RunWith(RobolectricTestRunner::class)
class CentreSwitchTest {

    @Test
    fun theOtherCentreIsPickedFromTheCentreTab() {
        val screen = Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("type:et_login_username=ana@example.com")
        screen.step("type:et_login_password=ana12345")
        screen.step("click:btn_login_sign_in")
        screen.step("click:item_login_click_account_selector")
        screen.step("click:btn_login_access_to_account")
        assertEquals(1, CenterPreferences(screen.activity).centerId)
        screen.step("click:action_center")
        screen.step("click:iv_right_assistant")
        assertTrue(screen.activity is com.zalnerix.center.activities.AccountSelectorActivity)
        // The selector waits a moment before it lists the accounts
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.settle()
        screen.step("click:text=Centro Sur")
        screen.step("click:text=Access to account")
        assertEquals(2, CenterPreferences(screen.activity).centerId)
        assertTrue(screen.activity.isFinishing)
        // the timetable now lists that centre's classes only
        val timetable = booking.tomorrowsTimetable()
        checkNotNull(timetable.find("text=Pilates")) { timetable.text() }
        assertEquals(null, timetable.find("text=Yoga"))
    }
}
