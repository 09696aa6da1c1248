package member

import android.app.Application
import app.common.result.Resource
import backend.ClubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rewards.api.RewardsApi
import rewards.repository.RewardsRepository

/** Points, rewards, claims, referrals and the tutorial through RewardsRepository, after signing in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardsJobsTest {

    @Before
    fun setUp() {
        ClubServer.start()
        ClubServer.reset()
    }

    @After
    fun tearDown() = ClubServer.stop()

    private fun rewardsOf(email: String, password: String): Pair<MemberSession, RewardsRepository> {
        val session = MemberSession(RuntimeEnvironment.getApplication(), email, password)
        return session to RewardsRepository(session.context, session.settingsRepository, session.api<RewardsApi>())
    }

    @Test
    fun memberSeesPointsRewardsAndReferrals() = runBlocking {
        val (_, rewards) = rewardsOf("ana@example.com", "ana12345")
        val home = (rewards.getRewardsSettings() as Resource.Success).data
        assertEquals("1200", home.points)
        assertTrue(home.list.isEmpty())
        val available = (rewards.getRedeemAvailable() as Resource.Success).data
        assertEquals(listOf("Toalla del club", "Botella", "Mes gratis"), available.map { it.title })
        assertEquals(500, available.first().points)
        assertEquals(listOf("Carla Mora"), (rewards.getReferrals() as Resource.Success).data.map { it.name })
    }

    @Test
    fun claimTakesThePointsAndShowsAsRequested() = runBlocking {
        val (_, rewards) = rewardsOf("ana@example.com", "ana12345")
        assertTrue(rewards.requestRewardsRedeem("rw-1") is Resource.Success)
        val home = (rewards.getRewardsSettings() as Resource.Success).data
        assertEquals("700", home.points)
        assertEquals(listOf("Toalla del club"), home.list.map { it.name })
        assertEquals(-500, (rewards.getHistoryRewards() as Resource.Success).data.first().points)
    }

    @Test
    fun claimIsRefusedWhenPointsFallShort() = runBlocking {
        val (_, rewards) = rewardsOf("luis@example.com", "luis12345")
        val result = rewards.requestRewardsRedeem("rw-2")
        assertEquals("Code Http -> 409", (result as Resource.Failure).error?.message)
        assertEquals("50", (rewards.getRewardsSettings() as Resource.Success).data.points)
        assertTrue((rewards.getRewardsSettings() as Resource.Success).data.list.isEmpty())
    }

    @Test
    fun tutorialSeenIsKept() = runBlocking {
        val (session, rewards) = rewardsOf("ana@example.com", "ana12345")
        assertTrue(rewards.checkRewardsTutorial() is Resource.Success)
        session.settingsRepository.setTutorialDone()
        assertTrue((rewards.getRewardsSettings() as Resource.Success).data.isTutorialDone)
    }
}
