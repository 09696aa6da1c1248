package home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import center.options.MainCenterViewModel
import com.zalnerix.center.ui.MainCenterFragment
import com.zalnerix.common.entities.api.TypeContact
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.Navigation
import com.proyecto.zapopanalcubo.R
import com.zalnerix.center.ui.NavCenterFragment
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.rewards.activities.RewardsActivity
import com.zalnerix.rewards.activities.RewardsTutorialActivity
import com.zalnerix.dalvotix.ui.activity.DalvoTixActivity
import app.nav.graph.RewardsRoutes
import com.zalnerix.timetablebooking.ui.activities.TimetableBookingActivity
import com.zalnerix.wallet.activity.WalletActivity
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import workout.until

/** The centre tab after sign-in: MainCenterFragment loads the centre's menu into its grid and its options open their screens; on a tablet its header has the wallet button. */
@RunWith(RobolectricTestRunner::class)
class CenterTabTest {

    @Before
    fun setUp() {
        signInThroughApp()
    }

    private fun find(manager: FragmentManager): MainCenterFragment? = manager.fragments.firstNotNullOfOrNull {
        it as? MainCenterFragment ?: find(it.childFragmentManager)
    }

    @Test
    fun theTabShowsTheCentreMenuAndTheTimetableOptionOpensBooking() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NavCenterFragment()).commitNow()
        val grid = activity.findViewById<GridView>(R.id.grid_main_center)
        until("the centre's menu") { (grid.adapter?.count ?: 0) > 0 && activity.findViewById<View>(R.id.content_main_center).visibility == View.VISIBLE }

        // The server's menu for ana's centre: twelve options, all of kinds the app opens (loyalty, referrals and virtual classes as the centre has them).
        val titles = (0 until grid.adapter.count).map {
            grid.adapter.getView(it, null, grid).findViewById<TextView>(R.id.tv_option_menu).text.toString()
        }
        assertEquals(listOf("Timetable", "Questionnaires", "Exercise library", "Notifications", "Services", "Fees",
            "Loyalty", "Online booking", "Partner booking", "Occupancy", "Refer a friend", "Virtual classes"), titles)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_main_center).visibility)
        // A pending notification puts the badge on the Notifications option.
        activity.sendBroadcast(Intent("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION").putExtra("THERE_NOTIFICATIONS", true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, grid.adapter.getView(3, null, grid).findViewById<View>(R.id.iv_badge).visibility)
        // The content shows once the centre's contacts have come too: call first, with the centre's phone.
        val fragment: Fragment = find(activity.supportFragmentManager)!!
        val model: MainCenterViewModel by fragment.viewModel()
        val contacts = model.centerContacts.value!!
        assertEquals(6, contacts.size)
        assertEquals(TypeContact.CALL, contacts[0].type)
        assertEquals("+34 910000001", contacts[0].phone)
        // Under the menu, a row for each contact the centre gives (its site is not https and it has no social links); a tap opens its app
        val rows = activity.findViewById<android.view.ViewGroup>(R.id.ll_contacts_main_center)
        assertEquals(listOf("Call", "How to get there", "E-mail"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_center_contact_name).text.toString() })
        rows.getChildAt(0).performClick()
        val dial = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:+34 910000001", dial?.action to dial?.dataString)

        // Timetable (option 3) opens the booking activity from the centre graph.
        grid.adapter.getView(0, null, grid).performClick()
        val started = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(TimetableBookingActivity::class.java.name, started?.component?.className)
        assertEquals(R.id.main_center, Navigation.findNavController(grid).currentDestination?.id)
        // The timetable opens from that intent (it reads its extras, present even with no arguments).
        assertEquals(false, Robolectric.buildActivity(TimetableBookingActivity::class.java, started).setup().get().isFinishing)

        // Services and Fees open the club's web area, signed in as the member at this centre, on their own page.
        val webArea = "http://127.0.0.1:18080/easy_query/login?idCenter=${model.centerSelectedRepository.getCenterId()}" +
            "&token=${java.net.URLEncoder.encode(model.loginRepository.getStoredToken(), "UTF-8")}&redirect=http://127.0.0.1:18080/"
        for ((index, page) in listOf(4 to "base_easy_query_redirect_services/", 5 to "base_easy_query_redirect_fee/")) {
            grid.adapter.getView(index, null, grid).performClick()
            val web = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, web?.component?.className)
            assertEquals(webArea + page, web!!.getStringExtra("URL_CUSTOM"))
            assertEquals(false, Robolectric.buildActivity(WebViewActivity::class.java, web).setup().get().isFinishing)
        }

        // Loyalty opens the club's loyalty app, here not installed: its store page.
        fun opened(): Intent? = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        grid.adapter.getView(6, null, grid).performClick()
        var store: Intent? = null
        until("the loyalty app's store page") { store = opened(); store != null }
        assertEquals("market://details?id=com.zapopanalcubo.loyalty", store!!.dataString)
        // The two booking sites of the centre's menu and the occupancy page of its settings open in the browser.
        val centre = model.centerSelectedRepository.getCenterId()
        for ((index, page) in listOf(7 to "booking/$centre", 8 to "partner_booking/$centre", 9 to "capacity")) {
            grid.adapter.getView(index, null, grid).performClick()
            val browser = opened()
            assertEquals(Intent.ACTION_VIEW, browser?.action)
            assertEquals("http://127.0.0.1:18080/base/$page", browser!!.dataString)
        }
        // Refer a friend goes through the rewards tutorial first, which then opens the rewards.
        grid.adapter.getView(10, null, grid).performClick()
        val tutorial = opened()
        assertEquals(RewardsTutorialActivity::class.java.name, tutorial?.component?.className)
        assertEquals(true, tutorial!!.getBooleanExtra("openBeforeRewards", false))
        // Once the tutorial has been seen (it records that in the settings), the option opens the referrals at once.
        model.settings.setTutorialDone()
        grid.adapter.getView(10, null, grid).performClick()
        val rewards = opened()
        assertEquals(RewardsActivity::class.java.name, rewards?.component?.className)
        assertEquals(RewardsRoutes.referralsRoute.route, rewards!!.getStringExtra("specificNavigation"))
        // Virtual classes open the club's video classes.
        grid.adapter.getView(11, null, grid).performClick()
        assertEquals(DalvoTixActivity::class.java.name, opened()?.component?.className)

        // The header's left button closes the screen.
        activity.findViewById<View>(R.id.iv_left_assistant).performClick()
        assertEquals(true, activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "large")
    fun onATabletTheCentreTabsWalletButtonOpensTheWallet() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NavCenterFragment()).commitNow()
        val wallet = activity.findViewById<View>(R.id.btn_wallet)
        assertEquals(View.VISIBLE, wallet.visibility)
        wallet.performClick()
        val started = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, started?.component?.className)
    }
}
