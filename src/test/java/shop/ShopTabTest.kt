/*
 * Exercises the shop tab and the product page with the view models that the app's Koin setup
 * supplies. Each test starts from an online device, a reset local server and a signed-in member.
 * The first test hosts the shop navigation fragment in a bare activity and uses await to poll its
 * view models' values. It then opens the product activity from the intent recorded by the landing.
 * The other tests drive screens through the Screen helper.
 */
package shop

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.clicklisteners.ResultScreenFragment
import com.zalnerix.home.HomeActivity
import launcher.Screen
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.shop.ui.activities.ShopProductActivity
import com.zalnerix.shop.ui.fragments.MainShopFragment
import com.zalnerix.shop.ui.fragments.NavShopFragment
import com.zalnerix.shop.ui.fragments.ShopProductFragment
import member.pollsAsked
import member.signInThroughApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import viewmodel.MainShopViewModel
import viewmodel.ShopProductViewModel

/** The home's shop tab after sign-in, as App's Koin builds it: the landing loads its lists and a product opens its page. */
@RunWith(RobolectricTestRunner::class)
class ShopTabTest {

    /**
     * The server is started before it is reset, and both happen before signing in, so the sign-in
     * talks to fresh data.
     */
    @Before
    fun setUp() {
        launcher.deviceOnline()
        ClubServer.start()
        ClubServer.reset()
        signInThroughApp().pollsAsked()
    }

    @After
    fun tearDown() {
        stopKoin()
        ClubServer.stop()
    }

    /**
     * Returns the first non-null value from what. Between tries it idles the main looper and
     * sleeps 20 ms. After ten seconds it throws an IllegalStateException with "no answer in time".
     * The first try happens before any idling.
     */
    private fun <T> await(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        var value = what()
        while (value == null) {
            check(System.currentTimeMillis() < deadline) { "no answer in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            value = what()
        }
        return value
    }

    @Test
    fun theTabShowsTheShopAndAProductOpensItsPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its child navigation host can be looked up
        // on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NavShopFragment()).commitNow()
        // single() requires the activity's manager to hold just the shop fragment. Its child
        // manager holds the navigation host under fragment_nav_shop_host.
        val host = activity.supportFragmentManager.fragments.single().childFragmentManager.findFragmentById(R.id.fragment_nav_shop_host) as NavHostFragment
        // singleOrNull gives null for no match or more than one, so await keeps polling until
        // exactly one landing fragment exists.
        val landing = await { host.childFragmentManager.fragments.filterIsInstance<MainShopFragment>().singleOrNull() }
        // The view model is looked up in the fragment's store under its class name. The cast
        // throws if nothing of that type is stored there.
        val shop = landing.viewModelStore[MainShopViewModel::class.java.name] as MainShopViewModel
        val highlights = await { shop.highlights.value }.productsHighlights
        assertEquals(listOf("Proteína whey", "Camiseta técnica"), highlights.map { it.name })
        // orEmpty turns a missing recommended list into an empty one, so the assertion fails on
        // the ids rather than with a null error.
        assertEquals(listOf(503, 501), await { shop.state.value }.productsRecommended.orEmpty().map { it.id })
        assertEquals(listOf("Nutrición", "Ropa"), await { shop.data.value }.categories.map { it.name })

        // A product picked on the landing opens the product activity, whose page loads that product.
        landing.onProductSelected(highlights.last())
        // Depending on how the activity was started, Robolectric records it on the activity or on
        // the application, so both are checked.
        val started = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(ShopProductActivity::class.java.name, started.component?.className)
        // Building from the recorded intent gives the product activity the same extras the landing
        // passed.
        val productActivity = Robolectric.buildActivity(ShopProductActivity::class.java, started).setup().get()
        val productHost = productActivity.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        val page = await { productHost.childFragmentManager.fragments.filterIsInstance<ShopProductFragment>().singleOrNull() }
        val product = page.viewModelStore[ShopProductViewModel::class.java.name] as ShopProductViewModel
        // The loaded product is the first component of the page's state.
        assertEquals(highlights.last().id, await { product.state.value }.first.id)
        // The state has arrived, but the views are filled by callbacks still queued on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(highlights.last().name, page.requireView().findViewById<TextView>(R.id.tv_product_name).text.toString())
        assertEquals(View.VISIBLE, page.binding.scrollView.visibility)
    }

    @Test
    fun aProductTheServerDoesNotHaveShowsTheRetryScreenAndRetryLoadsAgain() {
        // Id 999 is one the server does not have, so the page's load fails.
        val intent = Intent(RuntimeEnvironment.getApplication(), ShopProductActivity::class.java).putExtra("idProduct", 999)
        val screen = Screen.start(ShopProductActivity::class.java, intent)
        val host = (screen.activity as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        val page = host.childFragmentManager.fragments.single() as ShopProductFragment
        // The cast throws if no retry screen is shown under this tag, which makes its presence
        // part of the check.
        val retry = page.childFragmentManager.findFragmentByTag("TRY_AGAIN_DIALOG") as ResultScreenFragment
        // The product content stays hidden while the retry screen is up.
        assertEquals(View.GONE, page.binding.scrollView.visibility)
        retry.requireView().findViewById<View>(R.id.btn_result_screen_default).performClick()
        screen.settle()
        // Retry loads again. When that fails as well, a new retry screen is shown, so the instance
        // under the tag must differ from the first one.
        assertNotSame(retry, page.childFragmentManager.findFragmentByTag("TRY_AGAIN_DIALOG") as ResultScreenFragment)
    }

    @Test
    fun theDiarysShopCardListsTheRecommendedProductsAndItsButtonOpensTheShopTab() {
        val screen = Screen.start(HomeActivity::class.java)
        // On failure, the screen's text is added to the message to show what was on screen
        // instead.
        checkNotNull(screen.find("text=Barritas de proteína")) { "the diary lists no recommended product:\n" + screen.text() }
        screen.step("press:text=Show more products")
        checkNotNull(screen.find("text=Highlights")) { "the shop tab is not shown:\n" + screen.text() }
    }
}
