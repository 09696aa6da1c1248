package member

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.common.result.Resource
import app.rewards.home.RewardRedeemScreen
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import rewards.api.RewardsApi
import rewards.repository.RewardsRepository
import rewards.viewmodel.ShowRewardDetailsViewModel

/** The reward detail screen: its request button claims the reward, and stays off when the points fall short. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardClaimScreenTest {

    @Before
    fun setUp() {
        ClubServer.start()
        ClubServer.reset()
    }

    @After
    fun tearDown() = ClubServer.stop()

    private class Shown(val activity: AppCompatActivity, val rewards: RewardsRepository, val product: RewardRedeemProduct, val points: Int)

    private fun showDetail(email: String, password: String, rewardIndex: Int): Shown = runBlocking {
        val session = MemberSession(RuntimeEnvironment.getApplication(), email, password)
        val rewards = RewardsRepository(session.context, session.settingsRepository, session.api<RewardsApi>())
        val product = (rewards.getRedeemAvailable() as Resource.Success).data[rewardIndex]
        val points = (rewards.getRewardsSettings() as Resource.Success).data.points.toInt()
        val viewModel = ShowRewardDetailsViewModel(session.settingsRepository, rewards, session.loginRepository)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContent { RewardRedeemScreen(userPoints = points, product = product, viewModel = viewModel, onBackClick = {}) }
        ShadowLooper.idleMainLooper()
        Shown(activity, rewards, product, points)
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    // The button row around the label: the first ancestor that takes clicks or is turned off.
    private fun button(activity: AppCompatActivity, text: String): View {
        var v: View = views(activity.window.decorView).first { it is TextView && it.text.toString() == text }
        while (!v.hasOnClickListeners() && v.isEnabled && v.parent is View) v = v.parent as View
        return v
    }

    @Test
    fun requestClaimsTheRewardAndTakesThePoints() {
        val shown = showDetail("ana@example.com", "ana12345", 0)
        assertEquals(1200, shown.points)
        val request = button(shown.activity, shown.activity.getString(R.string.txt_request_rewards))
        assertTrue(request.isEnabled)
        request.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        var points = "1200"
        while (points == "1200" && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            points = runBlocking { (shown.rewards.getRewardsSettings() as Resource.Success).data.points }
        }
        assertEquals((1200 - shown.product.points).toString(), points)
        assertEquals(listOf(shown.product.title), runBlocking { (shown.rewards.getRewardsSettings() as Resource.Success).data.list.map { it.name } })
    }

    @Test
    fun requestIsOffWhenPointsFallShort() {
        val shown = showDetail("luis@example.com", "luis12345", 1)
        assertTrue(shown.points < shown.product.points)
        val refused = button(shown.activity, shown.activity.getString(R.string.txt_dont_have_enought_points))
        assertFalse(refused.isEnabled)
        refused.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(shown.points.toString(), runBlocking { (shown.rewards.getRewardsSettings() as Resource.Success).data.points })
    }
}
