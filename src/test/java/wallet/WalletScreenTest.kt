package wallet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ClubServer
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.wallet.activity.WalletActivity
import member.signInThroughApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import workout.until

/** The wallet: one tab per service the centre offers (points, plans and credits); the plans tab lists the member's subscription. */
@RunWith(RobolectricTestRunner::class)
class WalletScreenTest {

    @After
    fun tearDown() {
        stopKoin()
        ClubServer.stop()
    }

    @Test
    fun theWalletShowsItsTabsAndThePlansTabListsTheSubscriptionAndTheCredits() {
        // Centro Sur offers rewards and premium, as a centre that sells plans has them.
        signInThroughApp(centre = 2)

        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
        assertEquals(listOf(activity.getString(R.string.txt_points), activity.getString(R.string.txt_plans_and_credits)),
            generateSequence(0) { it + 1 }.map { tabs.getTabAt(it) }.takeWhile { it != null }.map { it!!.text.toString() }.toList())
        assertEquals("Ana", activity.findViewById<TextView>(R.id.tv_wallet_name_user).text.toString().substringBefore(' '))

        tabs.selectTab(tabs.getTabAt(1))
        until("the plans tab's subscription") { activity.findViewById<View>(R.id.frame_subscription)?.visibility == View.VISIBLE }
        val plans = activity.findViewById<RecyclerView>(R.id.rv_plan_subscription)
        assertEquals(1, plans.adapter!!.itemCount)
        // A subscribed member still sees how many credits they have (the seed gives ana 12)
        assertEquals("12", activity.findViewById<TextView>(R.id.tv_wallet_credits).text.toString())
    }
}
