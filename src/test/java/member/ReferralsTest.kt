package member

import app.common.result.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import rewards.repository.RewardsRepository

/** The rewards' referrals page lists the members that the signed-in member brought, as App's rewards repository reads them. */
@RunWith(RobolectricTestRunner::class)
class ReferralsTest {

    @Test
    fun theReferralsAreTheMembersOwn() {
        signInThroughApp()
        val referrals = runBlocking { GlobalContext.get().get<RewardsRepository>().getReferrals() }
        assertEquals(listOf("Carla Mora"), (referrals as Resource.Success).data.map { it.name })
    }
}
