/*
 * Checks the home screen's shop tab through the Screen helper, after a sign-in. The tests look for
 * the highlights and recommended lists, a highlight's price, and where the tab's wallet and help
 * buttons lead. openShopTab is the shared way in and is also used by the category screen tests.
 */
package shop

import android.view.View
import backend.ClubServer
import com.zalnerix.home.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.proyecto.zapopanalcubo.R
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.shop.ui.activities.ShopProductActivity
import com.zalnerix.wallet.activity.WalletComposeActivity
import launcher.Screen
import member.signInThroughApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home's shop tab, reached from the bottom bar after ana signs in. */
fun openShopTab(): Screen {
    // The caller is signed in before the home activity starts, so the tab loads that member's
    // lists.
    signInThroughApp()
    return Screen.start(HomeActivity::class.java).also { it.step("click:action_shop") }
}

/** The home's shop tab shows the highlights and the member's recommended products; a recommended one opens its page. */
@RunWith(RobolectricTestRunner::class)
class ShopLandingListsTest {

    /**
     * Koin's global context and the local server are stopped after each test, so the next test can
     * start both again.
     */
    @After
    fun tearDown() {
        stopKoin()
        ClubServer.stop()
    }

    @Test
    fun theShopTabListsHighlightsAndRecommendedAndARecommendedProductOpens() {
        // The device is marked online and the server is started and reset before sign-in, so the
        // member's lists come from the server's starting data.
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
        // The walk goes up from the name's text view to the first ancestor with a click listener.
        // first throws if no ancestor has one.
        generateSequence<View>(bars) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        screen.settle()
        assertEquals(ShopProductActivity::class.java, screen.activity.javaClass)
        // The product page must receive id 503. An intent without the extra yields 0.
        assertEquals(503, screen.activity.intent.getIntExtra("idProduct", 0))
    }

    @Test
    fun aHighlightWithoutADiscountShowsItsPriceAlone() {
        val screen = openShopTab()
        // The name's parent is taken as the highlight card, and the price and discount views are
        // looked up inside it.
        val shirt = checkNotNull(screen.find("text=Camiseta técnica")).parent as View
        assertEquals("15.00€", (shirt.findViewById<View>(R.id.tv_highlight_product_price) as android.widget.TextView).text.toString())
        // isShown is false if the view or any of its ancestors is not visible.
        assertFalse(shirt.findViewById<View>(R.id.tv_highlight_product_before_discount).isShown)
    }

    // The header shows its wallet button on tablets only.
    @Test
    @Config(qualifiers = "large")
    fun theShopTabsWalletButtonOpensTheWallet() {
        // The large qualifier on this test gives the header its wallet button.
        val screen = openShopTab()
        screen.step("click:btn_wallet")
        assertEquals(WalletComposeActivity::class.java, screen.activity.javaClass)
    }

    @Test
    fun theShopTabsHelpButtonOpensTheChatTab() {
        val screen = openShopTab()
        // The help button is reached through the header's binding, because it is pressed as a view
        // rather than found by id or text.
        screen.press((screen.find("header_assistant_main_shop") as HeaderAssistant).headerAssistantBinding.rightImage)
        screen.settle()
        // The result is a change of bottom-bar tab inside the same home activity, not a new
        // activity.
        assertEquals(R.id.action_chat, screen.activity.findViewById<BottomNavigationView>(R.id.home_bottom_nav_view).selectedItemId)
    }
}
