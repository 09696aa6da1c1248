package member

import android.app.Application
import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import app.shop.api.ShopApiService
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.shop.ui.ShopActivity
import com.zalnerix.shop.ui.fragments.MainShopFragment
import com.zalnerix.wallet.activity.WalletActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import viewmodel.MainShopViewModel

/** The shop landing after sign-in: MainShopFragment opens in the shop's activity, loads its lists, and its wallet button opens the wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopLandingScreenTest {

    @Before
    fun setUp() {
        ClubServer.start()
        ClubServer.reset()
        val session = MemberSession(RuntimeEnvironment.getApplication(), "ana@example.com", "ana12345")
        startKoin {
            modules(module {
                single<Context> { session.context }
                single { session.api<ShopApiService>() }
                single { session.settingsRepository }
            }, di.NotificationsModule.module)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        ClubServer.stop()
    }

    private fun <T> await(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        var value = what()
        while (value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            value = what()
        }
        return value ?: throw AssertionError("no answer in time")
    }

    @Test
    fun landingLoadsHighlightsRecommendedAndCategoriesAndOpensTheWallet() {
        val activity = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_nav_shop_host) as NavHostFragment
        ShadowLooper.idleMainLooper()
        val landing = host.childFragmentManager.fragments.filterIsInstance<MainShopFragment>().single()
        val viewModel = landing.viewModelStore[MainShopViewModel::class.java.name] as MainShopViewModel
        assertEquals(listOf("Proteína whey", "Camiseta técnica"), await { viewModel.highlights.value }.productsHighlights.map { it.name })
        assertEquals(listOf(503, 501), await { viewModel.state.value }.productsRecommended.orEmpty().map { it.id })
        assertEquals(listOf("Nutrición", "Ropa"), await { viewModel.data.value }.categories.map { it.name })

        val header = landing.requireView().findViewById<HeaderAssistant>(R.id.header_assistant_main_shop)
        header.headerAssistantBinding.walletButton.performClick()
        assertEquals(WalletActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
