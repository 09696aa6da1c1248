package home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import backend.ClubServer
import backend.notifications
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.proyecto.zapopanalcubo.R
import com.zalnerix.home.HomeActivity
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screen's bottom bar after sign-in: shop, chat and the centre tab's notifications badge only where the centre allows them; the badge follows the notification broadcast. */
@RunWith(RobolectricTestRunner::class)
class HomeBarTest {

    @Test
    fun shopAndChatAreHiddenWhenTheCentreDoesNotAllowThem() {
        val permission = ClubServer.data.settingsTemplate.getAsJsonObject("centerSettingAndPermission").getAsJsonObject("centerPermission")
        permission.addProperty("isActiveShop", false)
        permission.addProperty("isActiveChat", false)
        permission.addProperty("isActiveNotificationMenu", false)
        signInThroughApp()
        var diaryReported = false
        RuntimeEnvironment.getApplication().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { diaryReported = true }
        }, IntentFilter("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION"), Context.RECEIVER_EXPORTED)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(View.GONE, home.findViewById<View>(R.id.action_shop).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.action_chat).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.action_profile).visibility)
        // Nor does the centre tab take the notifications badge where the centre has no notifications menu.
        workout.until("the diary's notification report") { diaryReported }
        home.sendBroadcast(Intent("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION").setPackage(home.packageName)
            .putExtra("THERE_NOTIFICATIONS", true))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(home.findViewById<BottomNavigationView>(R.id.home_bottom_nav_view).getOrCreateBadge(R.id.action_center).isVisible)
    }

    @Test
    fun aNotificationWithChangesShowsTheCentreBadgeAndOneWithoutHidesIt() {
        signInThroughApp()
        // The diary tab broadcasts the stored pending flag (none) once its settings answer arrives: waited for first.
        var diaryReported = false
        RuntimeEnvironment.getApplication().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { diaryReported = true }
        }, IntentFilter("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION"), Context.RECEIVER_EXPORTED)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        workout.until("the diary's notification report") { diaryReported }
        val bar = home.findViewById<BottomNavigationView>(R.id.home_bottom_nav_view)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.action_shop).visibility)
        fun notify(changes: Boolean) {
            home.sendBroadcast(Intent("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION").setPackage(home.packageName)
                .putExtra("THERE_NOTIFICATIONS", changes))
            shadowOf(Looper.getMainLooper()).idle()
        }
        notify(true)
        assertTrue(bar.getOrCreateBadge(R.id.action_center).isVisible)
        notify(false)
        assertFalse(bar.getOrCreateBadge(R.id.action_center).isVisible)
    }

    @Test
    fun unreadPushesShowTheCentreBadgeUntilTheyAreRead() {
        signInThroughApp()
        var reports = 0
        RuntimeEnvironment.getApplication().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { reports++ }
        }, IntentFilter("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION"), Context.RECEIVER_EXPORTED)
        val screen = launcher.Screen.start(HomeActivity::class.java)
        val home = screen.activity
        val bar = home.findViewById<BottomNavigationView>(R.id.home_bottom_nav_view)
        workout.until("the diary's notification report") { reports > 0 }
        // Ana has unread pushes: the diary's report of her settings puts the badge on the centre tab.
        assertTrue(bar.getOrCreateBadge(R.id.action_center).isVisible)

        // On the centre tab the Notifications option carries the badge too.
        screen.step("click:action_center")
        val option = screen.find("text=Notifications")!!.parent.parent as View
        assertEquals(View.VISIBLE, option.findViewById<View>(R.id.iv_badge).visibility)

        // Read in the centre's notification history; back on the diary, its next report takes the badge away.
        listOf("press:text=Notifications", "press:text=Mark all as read").forEach(screen::step)
        assertTrue(ClubServer.data.notifications().filter { it.member == 101 }.all { it.isRead })
        screen.activity = home
        val before = reports
        screen.step("click:action_diary")
        workout.until("the diary's next report") { reports > before }
        assertFalse(bar.getOrCreateBadge(R.id.action_center).isVisible)
    }
}
