/*
 * Starts the rewards activities with Robolectric after a real sign-in and drives them by visible
 * text against the test server started in setUp. Taps go through button(), which waits for a text
 * to appear and climbs from that TextView to the view that takes the click. until advances the
 * main looper's clock and also sleeps in real time between checks, so both delayed view-model
 * loads and background server calls make progress. Points and claims are checked through the
 * RewardsRepository from Koin, not only on screen.
 */
package rewards

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common.result.Resource
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.home.HomeActivity
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.rewards.activities.RewardsActivity
import com.zalnerix.rewards.activities.RewardsRequestedActivity
import com.zalnerix.rewards.activities.RewardsTutorialActivity
import kotlinx.coroutines.runBlocking
import member.MemberSession
import member.pollsAsked
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rewards.repository.RewardsRepository
import app.nav.graph.RewardsRoutes

/** The rewards activities the centre tab opens, after sign-in, as App's Koin builds them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RewardsScreensTest {

    @Before
    fun setUp() {
        launcher.deviceOnline()
        ClubServer.start()
    }

    /**
     * A getter, so each use takes the repository from the current Koin context.
     */
    private val rewards get() = GlobalContext.get().get<RewardsRepository>()
    /**
     * Reads the points the server reports now; the cast throws if the call did not succeed.
     */
    private fun points() = runBlocking { (rewards.getRewardsSettings() as Resource.Success).data.points }

    private fun until(what: String, condition: () -> Boolean) {
        // Gives up after 10 s of wall-clock time, naming what was awaited.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // The clock moves on too: the screens' view models wait (delay) before they load.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            // The real sleep lets work on other threads, such as server calls, run between checks.
            Thread.sleep(20)
        }
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    private fun texts(activity: Activity) = views(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
    private fun shows(activity: Activity, text: String) = text in texts(activity)

    // What a tap on [view] reaches: the first ancestor that takes clicks or is turned off.
    private fun target(view: View): View {
        var v = view
        // Stops at the first view with a click listener, at a disabled view, or at the root;
        // stopping at a disabled view is what lets the too-few-points test see its claim button
        // off.
        while (!v.hasOnClickListeners() && v.isEnabled && v.parent is View) v = v.parent as View
        return v
    }

    private fun button(activity: Activity, text: String): View {
        until("\"$text\"") { shows(activity, text) }
        // first takes the earliest match in tree order when a text appears more than once.
        return target(views(activity.window.decorView).first { it is TextView && it.text.toString() == text })
    }

    private fun tap(activity: Activity, text: String) = button(activity, text).performClick()

    /**
     * setup takes the activity through create, start and resume, so its views exist when it is
     * returned.
     */
    private fun start(cls: Class<out Activity>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): Activity =
        Robolectric.buildActivity(cls, intent).setup().get()

    // As the tutorial and the centre's option open the rewards: an empty specificNavigation is the home.
    private fun rewardsHome() = Intent(RuntimeEnvironment.getApplication(), RewardsActivity::class.java).putExtra("specificNavigation", "")

    @Test
    fun homeShowsThePointsAndAClaimTakesThemAndShowsInTheHistory() {
        signInThroughApp().pollsAsked()
        val activity = start(RewardsActivity::class.java, rewardsHome())
        // The seeded member's balance shows as 1200.
        until("ana's points") { shows(activity, "1200") }

        tap(activity, activity.getString(R.string.txt_view_rewards))
        until("the rewards she can claim") { shows(activity, "Toalla del club") && shows(activity, "Botella") }
        tap(activity, "Toalla del club")
        tap(activity, activity.getString(R.string.txt_request_rewards))
        // The towel costs 500: 1200 - 500 leaves 700, and the history later shows the claim as
        // -500.
        until("the claim") { points() == "700" }
        until("the congratulations") { shows(activity, activity.getString(R.string.txt_congratulations)) }

        // Understood leaves the detail; back again is the home, whose history shows the claim.
        tap(activity, activity.getString(R.string.btn_txt_it_is_understood))
        until("the list again") { shows(activity, "Botella") && !shows(activity, activity.getString(R.string.txt_congratulations)) }
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        tap(activity, activity.getString(R.string.txt_show_points_history))
        until("the claim in the history") { shows(activity, "Toalla del club") && shows(activity, activity.getString(R.string.txt_points_count, -500)) }
    }

    @Test
    fun theReferralsCardListsTheFriendsTheMemberInvitedWithWhereEachStands() {
        signInThroughApp().pollsAsked()
        val activity = start(RewardsActivity::class.java, rewardsHome())
        tap(activity, activity.getString(R.string.txt_check_referrals))
        until("Ana's referral") { shows(activity, "Carla Mora") && shows(activity, activity.getString(R.string.txt_referral_proof_requested)) }
    }

    @Test
    fun theReferralsOpenedAtOnceFromTheCentreShareTheMembersLink() {
        // The centre's Refer a friend opens the referrals by name, with no link in the route (CenterTabTest)
        signInThroughApp().pollsAsked()
        // specificNavigation set to the referrals route opens that screen first instead of the
        // home.
        val activity = start(RewardsActivity::class.java, rewardsHome().putExtra("specificNavigation", RewardsRoutes.referralsRoute.route))
        var shared: Intent? = null
        // The tap is repeated on every pass until an activity start is recorded, so an early tap
        // that starts nothing is retried.
        until("the link handed on") {
            tap(activity, activity.getString(R.string.txt_share_my_link))
            shared = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
            shared != null
        }
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does; the shared
        // text is the member's link on the test server's base URL.
        assertEquals("http://127.0.0.1:18080/base/ambassador/101", shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aClaimIsOffWhenThePointsFallShort() {
        // Signs in as a second seeded member, whose balance shows as 50.
        MemberSession(RuntimeEnvironment.getApplication(), "luis@example.com", "luis12345")
        val activity = start(RewardsActivity::class.java, rewardsHome())
        until("luis's points") { shows(activity, "50") }
        tap(activity, activity.getString(R.string.txt_view_rewards))
        tap(activity, "Botella")
        // With too few points, the claim button carries the not-enough-points text, and target
        // stops at it because it is disabled.
        val refused = button(activity, activity.getString(R.string.txt_dont_have_enought_points))
        assertFalse(refused.isEnabled)
        // Clicking the disabled button changes nothing; after the looper is idled, the server
        // still reports 50 points.
        refused.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("50", points())
    }

    @Test
    fun aRequestedRewardShowsAndItsCancelGivesThePointsBack() {
        // Centro Sur offers rewards and Ana has seen their tutorial: the diary's rewards card lists what she asked for
        ClubServer.data.settingsTemplate.getAsJsonObject("rewardSetting").addProperty("isTutorialDone", true)
        ClubServer.data.center(2)!!.centerPermission.addProperty("isActiveFacialRecognition", false) // no face ID prompt over the diary
        signInThroughApp(centre = 2).pollsAsked()
        // Two rewards asked for: the card shows both in a row, and the second opens its own detail
        assertTrue(runBlocking { rewards.requestRewardsRedeem("rw-1") } is Resource.Success)
        assertTrue(runBlocking { rewards.requestRewardsRedeem("rw-2") } is Resource.Success)
        val diary = launcher.Screen.start(HomeActivity::class.java)
        // Each list is scrolled to its last item so that cards further down are bound before the
        // search.
        diary.views().filterIsInstance<RecyclerView>().forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
        diary.settle()
        checkNotNull(diary.find("text=Toalla del club")) { diary.text() }
        // Pressing the second reward opens RewardsRequestedActivity, which becomes the screen's
        // current activity.
        diary.step("press:text=Botella")
        val activity = diary.activity
        assertTrue(activity is RewardsRequestedActivity)
        until("the claimed reward") { shows(activity, "Botella") && shows(activity, "Botella de acero") }

        tap(activity, activity.getString(R.string.btn_txt_detail_rewards_requested_cancel))
        tap(activity, activity.getString(R.string.btn_txt_yes))
        // Cancelling returns that claim's points, and the balance goes back to 700.
        until("the points back") { points() == "700" }
        until("the screen closed") { activity.isFinishing }
        // Only the towel claim is left in the settings' list.
        assertEquals(listOf("Toalla del club"), runBlocking { (rewards.getRewardsSettings() as Resource.Success).data.list.map { it.name } })
    }

    @Test
    fun theTutorialIsSeenOnceAndThenOpensTheRewards() {
        signInThroughApp().pollsAsked()
        // openBeforeRewards makes the tutorial start the rewards home when it closes, as checked
        // below.
        val intent = Intent(RuntimeEnvironment.getApplication(), RewardsTutorialActivity::class.java).putExtra("openBeforeRewards", true)
        val activity = start(RewardsTutorialActivity::class.java, intent)
        tap(activity, activity.getString(R.string.btn_view_tutorial))
        until("the first page") { shows(activity, "Only rewards") }

        // A dot turns to its page (the second one's subtitle in words); the last to the last page, whose top bar closes the tutorial.
        val dots = views(activity.window.decorView).filter { it.hasOnClickListeners() && it !is TextView && views(it).none { v -> v is ImageView || v is TextView } }
        dots[1].performClick()
        until("the second page") { shows(activity, "Share and earn") }
        dots.last().performClick()
        until("the last page") { shows(activity, activity.getString(R.string.txt_total_control)) }
        val close = views(activity.window.decorView).filterIsInstance<ImageView>()
            .first { it.drawable != null && shadowOf(it.drawable).createdFromResId == R.drawable.ic_close }
        target(close).performClick()

        // nextStartedActivity is taken off the queue on each read, so the loop keeps reading until
        // the rewards start appears.
        until("the rewards home") { shadowOf(activity).nextStartedActivity?.component?.className == RewardsActivity::class.java.name }
        assertTrue(activity.isFinishing)
        // Closing the tutorial stored it as seen in the local settings.
        assertTrue(GlobalContext.get().get<app.repository.SettingsRepository>().getRewardsSetting().isTutorialDone)

        // Back on the diary, whose resume fetches the settings again: the tutorial stays seen.
        launcher.Screen.start(HomeActivity::class.java)
        // Still true after the home screen starts and fetches the settings again.
        assertTrue(GlobalContext.get().get<app.repository.SettingsRepository>().getRewardsSetting().isTutorialDone)
    }
}
