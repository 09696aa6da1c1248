package shop

import android.view.View
import backend.ClubServer
import com.zalnerix.home.HomeActivity
import com.zalnerix.shop.ui.activities.ShopProductActivity
import launcher.Screen
import member.signInThroughApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The home's shop tab shows the highlights and the member's recommended products; a recommended one opens its page. */
@RunWith(RobolectricTestRunner::class)
class ShopLandingListsTest {

    @After
    fun tearDown() {
        stopKoin()
        ClubServer.stop()
    }

    @Test
    fun theShopTabListsHighlightsAndRecommendedAndARecommendedProductOpens() {
        launcher.deviceOnline()
        ClubServer.start()
        ClubServer.reset()
        signInThroughApp()
        val screen = Screen.start(HomeActivity::class.java)
        screen.step("click:action_shop")
        assertNotNull(screen.find("text=Highlights"))
        assertNotNull(screen.find("text=Camiseta técnica"))
        assertNotNull(screen.find("text=Recommended"))
        // Only recommended, not highlighted.
        val bars = checkNotNull(screen.find("text=Barritas de proteína"))
        generateSequence<View>(bars) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        screen.settle()
        assertEquals(ShopProductActivity::class.java, screen.activity.javaClass)
        assertEquals(503, screen.activity.intent.getIntExtra("idProduct", 0))
    }
}
