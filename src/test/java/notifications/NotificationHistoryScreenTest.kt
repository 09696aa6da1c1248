package notifications

import android.view.View
import android.widget.TextView
import app.ui.notification.NotificationFragment
import backend.ClubServer
import backend.notifications
import com.proyecto.zapopanalcubo.R
import launcher.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The centre's Notifications option opens the history; opening an unread push shows it and marks it read. */
@RunWith(RobolectricTestRunner::class)
class NotificationHistoryScreenTest {

    private fun Screen.tap(text: String) {
        var view = find("text=$text")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        settle()
    }

    @Test
    fun openingAPushShowsItAndMarksItRead() {
        val screen = Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("type:et_login_username=ana@example.com")
        screen.step("type:et_login_password=ana12345")
        screen.step("click:btn_login_sign_in")
        screen.step("click:item_login_click_account_selector")
        screen.step("click:btn_login_access_to_account")
        screen.step("click:action_center")
        screen.tap("Notifications")
        assertTrue(screen.activity is com.zalnerix.notifications.activity.NotificationHistoryActivity)
        val push = ClubServer.data.notifications().first { !it.isRead && it.member == 101 }
        screen.tap(push.message)
        val host = (screen.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        val shown = host.childFragmentManager.findFragmentByTag("READ_NOTIFICATION") as NotificationFragment
        assertEquals(push.message, shown.requireView().findViewById<TextView>(R.id.tv_info_message).text.toString())
        assertTrue(ClubServer.data.notifications().first { it.idPush == push.idPush }.isRead)
    }
}
