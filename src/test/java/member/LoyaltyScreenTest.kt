package member

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.repository.CentersRepository
import app.wallet.LoyaltyFragment
import com.proyecto.zapopanalcubo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wallet's points tab: LoyaltyFragment shows the member's points and centre, and enables redeeming once the loyalty app is known; redeeming opens that app, or else its store page. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyScreenTest {

    @Test
    fun pointsTabShowsThePointsAndTheCentre() {
        signInThroughApp()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LoyaltyFragment()).commitNow()
        val points = activity.findViewById<TextView>(R.id.tv_wallet_points_loyalty)
        val content = activity.findViewById<View>(R.id.frame_content)
        workout.until("the points") { points.text.isNotEmpty() && content.visibility == View.VISIBLE }
        assertEquals("1200", points.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frame_loading).visibility)
        assertTrue(activity.findViewById<Button>(R.id.btn_wallet_redeem_points).isEnabled)
        assertEquals(activity.getString(R.string.txt_loyalty_center_name, GlobalContext.get().get<CentersRepository>().getCenterName()),
            activity.findViewById<TextView>(R.id.tv_wallet_center_loyalty).text.toString())

        // Redeeming without the club's loyalty app opens its store page, as the centre's Loyalty option does.
        activity.findViewById<Button>(R.id.btn_wallet_redeem_points).performClick()
        assertEquals("market://details?id=com.zapopanalcubo.loyalty", shadowOf(activity).nextStartedActivity?.dataString)
        // Redeeming opens the club's loyalty app, whose package the server names (here an installed launcher activity).
        val loyaltyApp = ComponentName("com.zapopanalcubo.loyalty", "com.zapopanalcubo.loyalty.Main")
        shadowOf(activity.packageManager).addActivityIfNotPresent(loyaltyApp)
        shadowOf(activity.packageManager).addIntentFilterForActivity(loyaltyApp, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        activity.findViewById<Button>(R.id.btn_wallet_redeem_points).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(loyaltyApp.packageName, opened.`package`)
        assertEquals(loyaltyApp, opened.component)
    }
}
