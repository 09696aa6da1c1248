/*
 * Drives the notification history through the real app screens. openHistory signs in as Ana by
 * typing into and clicking MainActivity's login views, then opens the centre tab. It keeps that
 * home activity and taps the Notifications option to reach NotificationHistoryActivity. The tests
 * then open an unread push, use the back arrow, mark all as read, and return to the centre tab.
 * Each outcome is checked in the views and in the test server's notification data.
 */
package notifications

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.notification.NotificationFragment
import com.zalnerix.notifications.fragments.NotificationHistoryFragment
import backend.ClubServer
import backend.notifications
import com.proyecto.zapopanalcubo.R
import launcher.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import workout.until

/** The centre's Notifications option opens the history; opening an unread push shows it and marks it read. */
@RunWith(RobolectricTestRunner::class)
class NotificationHistoryScreenTest {

    /**
     * Finding by text returns the TextView itself, which often has no click listener. Climbing the
     * parents to the first view that has one reaches the clickable row or card, and `!!` fails the
     * test if none does.
     */
    private fun Screen.tap(text: String) {
        var view = find("text=$text")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        settle()
    }

    /**
     * Set by openHistory to the activity showing the centre tab, so a test can bring it back after
     * leaving the history.
     */
    private lateinit var home: android.app.Activity

    private fun openHistory(): Screen {
        val screen = Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        // Steps run in order: fill in username and password, sign in, pick the account, confirm
        // access, then open the centre tab.
        listOf("type:et_login_username=ana@example.com", "type:et_login_password=ana12345", "click:btn_login_sign_in",
            "click:item_login_click_account_selector", "click:btn_login_access_to_account", "click:action_center").forEach(screen::step)
        home = screen.activity
        screen.tap("Notifications")
        assertTrue(screen.activity is com.zalnerix.notifications.activity.NotificationHistoryActivity)
        return screen
    }

    @Test
    fun openingAPushShowsItAndMarksItRead() {
        val screen = openHistory()
        // Picks the first unread push of member 101, the member whose pushes these checks follow.
        val push = ClubServer.data.notifications().first { !it.isRead && it.member == 101 }
        screen.tap(push.message)
        // The activity holds one fragment, which holds one child: the history host. That host's
        // own child manager carries the READ_NOTIFICATION fragment, and single() fails if more are
        // attached.
        val host = (screen.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        val shown = host.childFragmentManager.findFragmentByTag("READ_NOTIFICATION") as NotificationFragment
        assertEquals(push.message, shown.requireView().findViewById<TextView>(R.id.tv_info_message).text.toString())
        // Opening the push leaves it read on the server with no further wait.
        assertTrue(ClubServer.data.notifications().first { it.idPush == push.idPush }.isRead)
        // Closed, the history loads again and the push's row takes the read mark in place of the unread dot.
        fun rowMark() = screen.views().filter { (it as? TextView)?.text?.toString() == push.message }
            .mapNotNull { (it.parent as? View)?.findViewById<ImageView>(R.id.iv_info_app_fit_icon) }
            .single().drawable.let { shadowOf(it).createdFromResId }
        // While the push is open, the row underneath still shows the unread circle badge from the
        // earlier load.
        assertEquals(R.drawable.circle_badge, rowMark())
        shown.requireView().findViewById<View>(R.id.iv_back).performClick()
        // The reload after closing is asynchronous, so the check polls until the row's icon turns
        // into the green check.
        until("the read mark on the push's row") { rowMark() == R.drawable.ic_check_circle_green }
    }

    @Test
    fun theHistorysBackArrowShowsAndLeavesTheHistory() {
        val screen = openHistory()
        val back = screen.find("iv_left_assistant") as ImageView
        // The arrow must have an image set, not only a click listener.
        assertTrue(back.drawable != null)
        back.performClick()
        screen.settle()
        // Leaving the history finishes its activity.
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    fun markingAllReadTakesTheLoadingLayerDownOverTheReadList() {
        val screen = openHistory()
        screen.tap("Mark all as read")
        // The pending check after the reload answers on the main thread, which hides the loading layer again
        val history = (screen.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        // Only the history fragment's binding exposes the loading layer, hence the cast. Polling
        // waits for the main-thread answer described above.
        until("the loading layer hidden") { (history as NotificationHistoryFragment).binding.containerView.visibility == View.GONE }
        // Every push of member 101 must be read on the server, not only the rows shown.
        assertTrue(ClubServer.data.notifications().filter { it.member == 101 }.all { it.isRead })
    }

    @Test
    fun backOnTheCentreTabTheReadNotificationsLoseTheirBadge() {
        val screen = openHistory()
        screen.tap("Mark all as read")
        // The member goes back to the centre tab, which reloads its menu with the settings kept
        screen.step("back")
        // Pointing the screen back at the saved home makes later finds search the centre tab.
        screen.activity = home
        // Home comes to the front again as the system brings it back (pause, then resume)
        ReflectionHelpers.callInstanceMethod<Unit>(android.app.Activity::class.java, home, "performPause")
        ReflectionHelpers.callInstanceMethod<Unit>(android.app.Activity::class.java, home, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "back"))
        screen.settle()
        // The badge is looked up from two levels above the option's label, inside the same option
        // view.
        val option = screen.find("text=Notifications")!!.parent.parent as View
        assertTrue(option.findViewById<View>(R.id.iv_badge).visibility != View.VISIBLE)
    }
}
