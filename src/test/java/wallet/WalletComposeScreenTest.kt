package wallet

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.rewards.activities.RewardsTutorialActivity
import com.zalnerix.wallet.activity.WalletComposeActivity
import member.signInThroughApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The compose wallet: the member's points, and access to the rewards goes through their tutorial while it is not seen. */
@RunWith(RobolectricTestRunner::class)
class WalletComposeScreenTest {

    @After
    fun tearDown() {
        stopKoin()
        ClubServer.stop()
    }

    private fun texts(v: View): List<TextView> =
        (if (v is TextView) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun thePointsShowAndAccessOpensTheTutorialFirst() {
        launcher.deviceOnline()
        ClubServer.start()
        ClubServer.reset()
        // Centro Sur offers the rewards (the points tab)
        signInThroughApp(centre = 2)
        val activity = Robolectric.buildActivity(WalletComposeActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        // The points load waits (delay) before it asks, so the clock moves on with the looper.
        while (texts(activity.window.decorView).none { it.text.toString() == "1200" }) {
            check(System.currentTimeMillis() < deadline) { "ana's points did not show" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // The header's edit badge, which the wallet shows on the member's photo, has its pencil (it was an empty frame)
        assertNotNull(activity.findViewById<android.widget.ImageView>(R.id.iv_edit_profile_image_assistant).drawable)
        val access = texts(activity.window.decorView).first { it.text.toString() == activity.getString(R.string.txt_access_to_rewards) }
        generateSequence<View>(access) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val started = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(RewardsTutorialActivity::class.java.name, started?.component?.className)
        // Once closed, the tutorial goes on to the rewards
        assertTrue(started!!.getBooleanExtra("openBeforeRewards", false))
        // The points card ("Request reward") goes the same way
        val card = texts(activity.window.decorView).first { it.text.toString() == activity.getString(R.string.txt_request_reward) }
        generateSequence<View>(card) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val fromCard = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(RewardsTutorialActivity::class.java.name, fromCard?.component?.className)
    }

    /** The wallet of ana at Centro Sur (rewards and premium: the View wallet's two tabs) on her phone. */
    private fun onThePhone(walk: (launcher.Screen) -> Unit) {
        signInThroughApp(centre = 2)
        launcher.Screen.asPhone = true
        try {
            walk(launcher.Screen.start(WalletComposeActivity::class.java))
        } finally {
            launcher.Screen.asPhone = false
        }
    }

    @Test
    fun viewTutorialOpensTheTutorialWhoseCloseGoesBackToTheWallet() = onThePhone { screen ->
        listOf("press:text=View tutorial", "click:text=View tutorial", "swipe:text=Only rewards=left", "swipe:text=Share and earn=left",
            "swipe:text=Very easy=left", "press:icon=ic_close").forEach { screen.step(it) }
        assertTrue(screen.text(), screen.activity is WalletComposeActivity)
    }

    @Test
    fun theWalletShowsTheMembersNameAQrAccessAndATabPerServiceWhosePlansButtonOpensTheRoutines() = onThePhone { screen ->
        listOf("text=Ana García", "text=Points", "text=1200").forEach { assertTrue(screen.text(), screen.find(it) != null) }
        // The second tab: the credits, the plan and the button that opens the routines, as Manage plans does
        screen.step("press:text=Plans and credits")
        listOf("text=12", "text=Plan Premium").forEach { assertTrue(screen.text(), screen.find(it) != null) }
        screen.step("press:text=Plans and credits#2")
        assertTrue(screen.text(), screen.activity is com.zalnerix.training.trainingsession.activity.TrainingActivity)
        screen.step("back")
        screen.step("press:icon=ic_qr")
        assertTrue(screen.text(), screen.activity is com.zalnerix.qr.ui.QrActivity)
    }
}
