package home

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.center.ui.NavCenterFragment
import com.zalnerix.diary.ui.NavDiaryFragment
import com.zalnerix.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signing in on the login screen opens the home screen, whose bottom bar switches between its tabs; the terms asked on sign-in have a back arrow; signing off closes it. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @Test
    fun signingInOpensHomeAndTheBottomBarSwitchesTabs() {
        val screen = launcher.Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("type:et_login_username=luis@example.com")
        screen.step("type:et_login_password=luis12345")
        screen.step("click:btn_login_sign_in")
        val home = screen.activity as HomeActivity
        val host = home.supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment
        assertEquals(R.id.action_diary, host.navController.currentDestination?.id)

        screen.step("click:action_center")
        assertEquals(R.id.action_center, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.fragments.last() is NavCenterFragment)

        screen.step("click:action_diary")
        assertEquals(R.id.action_diary, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.fragments.last() is NavDiaryFragment)
    }

    @Test
    fun theTermsAskedOnSignInHaveABackArrowToTheSignInForm() {
        backend.ClubServer.start()
        backend.ClubServer.data.membersByEmail("luis@example.com").single().acceptedLOPD = false
        val screen = launcher.Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        listOf("type:et_login_username=luis@example.com", "type:et_login_password=luis12345", "click:btn_login_sign_in").forEach(screen::step)
        checkNotNull(screen.find("btn_login_terms_conditions")) { screen.text() }
        screen.step("press:iv_back")
        checkNotNull(screen.find("btn_login_sign_in")) { screen.text() }
    }

    @Test
    fun theSignOffBroadcastClosesHome() {
        member.signInThroughApp()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.sendBroadcast(Intent("com.Zaltalin.TgApp.SIGN_OFF").setPackage(home.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.isFinishing)
    }
}
