package home

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.clicklisteners.CommercialDialogFragment
import com.google.gson.JsonParser
import com.proyecto.zapopanalcubo.R
import com.zalnerix.center.ui.NavCenterFragment
import com.zalnerix.diary.ui.NavDiaryFragment
import com.zalnerix.home.HomeActivity
import member.pollsAsked
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signing in on the login screen opens the home screen, whose bottom bar switches between its tabs (the diary showing its day again when come back to); the terms asked on sign-in have a back arrow; signing off closes it; an ad the club runs shows over the diary and leads to its section (training, for a member with none, to the centre's contact). */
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
        // Home registers the device for push messages with the token push messaging gives, kept for the sign-off
        val token = app.preferences.ParseDeviceTokenPreference(home).deviceToken
        assertTrue(token.startsWith("local-token-"))
        workout.until("the token registered") { backend.ClubServer.data.membersByEmail("luis@example.com").single().pushDevices == listOf(token) }

        screen.step("click:action_center")
        assertEquals(R.id.action_center, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.fragments.last() is NavCenterFragment)
        // Luis has one account: the centre tab's header offers no account switch.
        val header = host.childFragmentManager.fragments.last().requireView().findViewById<android.view.View>(R.id.iv_right_assistant)
        assertEquals(android.view.View.GONE, header.visibility)

        screen.step("click:action_diary")
        assertEquals(R.id.action_diary, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.fragments.last() is NavDiaryFragment)
        // The diary shows its day again, not a blank tab
        checkNotNull(screen.find("swipe_main_diary")) { screen.text() }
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
    fun theTermsAskedOnSignInOnceAcceptedAreKeptAndHomeOpens() {
        backend.ClubServer.start()
        val luis = backend.ClubServer.data.membersByEmail("luis@example.com").single()
        luis.acceptedLOPD = false
        val screen = launcher.Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        listOf("type:et_login_username=luis@example.com", "type:et_login_password=luis12345", "click:btn_login_sign_in").forEach(screen::step)
        val accept = checkNotNull(screen.find("btn_login_terms_conditions")) { screen.text() }
        // Accept waits for the general terms' switch; accepted, the server keeps it and home opens.
        assertFalse(accept.isEnabled)
        screen.step("click:switch_login_terms_conditions_general")
        assertTrue(accept.isEnabled)
        screen.step("click:btn_login_terms_conditions")
        assertTrue(luis.acceptedLOPD)
        assertTrue(screen.text(), screen.activity is HomeActivity)
    }

    @Test
    fun theSignOffBroadcastClosesHome() {
        member.signInThroughApp()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.sendBroadcast(Intent("com.Zaltalin.TgApp.SIGN_OFF").setPackage(home.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.isFinishing)
    }

    /** Home after Ana signs in, with the club's ad (type 1, a section of the app) for [section] over the diary: the screen and the ad's call to action. */
    private fun adOverTheDiary(section: Int, ctaText: String): Pair<launcher.Screen, TextView> {
        backend.ClubServer.start()
        backend.AdStore.ads(backend.ClubServer.data) += JsonParser.parseString(
            """{"id": 7, "type": 1, "section": $section, "ctaText": "$ctaText"}""").asJsonObject
        member.signInThroughApp().pollsAsked()
        val screen = launcher.Screen.start(HomeActivity::class.java)
        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val ad = fragments((screen.activity as HomeActivity).supportFragmentManager).filterIsInstance<CommercialDialogFragment>().single()
        return screen to ad.requireView().findViewById(R.id.tv_commercial_cta)
    }

    @Test
    fun anAdOverTheDiaryLeadsToTheSectionItNames() {
        // Section 3 (DiaryShortcut.PROFILE)
        val (screen, cta) = adOverTheDiary(3, "See your progress")
        assertEquals("See your progress", cta.text.toString())
        cta.performClick()
        screen.settle()
        val host = (screen.activity as HomeActivity).supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment
        assertEquals(R.id.action_profile, host.navController.currentDestination?.id)
    }

    @Test
    fun anAdForTrainingSendsAMemberWithNoneToTheCentresContact() {
        // Section 1 (DiaryShortcut.ON_TRAINING): Ana has no routine in progress and her centre lets no member assign one
        val (screen, cta) = adOverTheDiary(1, "Train today")
        cta.performClick()
        workout.until("the training check's answer") {
            screen.activity.getSharedPreferences("CENTER_LOCAL_PREFERENCES", 0).getBoolean("SCROLL_TO_CONTACT", false)
        }
        screen.settle()
        val host = (screen.activity as HomeActivity).supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment
        assertEquals(R.id.action_center, host.navController.currentDestination?.id)
        // The centre tab opens scrolled down to the centre's contacts, once: the flag is spent
        workout.until("the scroll to the contacts") {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            !screen.activity.getSharedPreferences("CENTER_LOCAL_PREFERENCES", 0).getBoolean("SCROLL_TO_CONTACT", false)
        }
        val scroll = screen.find("scroll_main_center") as android.widget.ScrollView
        val contacts = checkNotNull(screen.find("ll_contacts_main_center")) { screen.text() }
        assertTrue(scroll.scrollY > 0)
        assertEquals(minOf(contacts.top, scroll.getChildAt(0).height - scroll.height), scroll.scrollY)
    }
}
