package member

import android.app.Application
import app.common.result.Resource
import app.shop.api.ShopApiService
import backend.ClubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import xm.ShopRepository
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.support.OrderType
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.shop.ui.activities.ShopProductActivity
import com.zalnerix.shop.ui.fragments.ShopProductFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import viewmodel.MainShopViewModel
import viewmodel.ShopCategoriesViewModel
import viewmodel.ShopOverviewViewModel
import viewmodel.ShopProductViewModel

/** The shop through ShopRepository: access token, highlights, recommended products, categories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopJobsTest {

    private lateinit var shop: ShopRepository

    @Before
    fun setUp() {
        ClubServer.start()
        ClubServer.reset()
        val session = MemberSession(RuntimeEnvironment.getApplication(), "ana@example.com", "ana12345")
        shop = ShopRepository(session.context, session.api<ShopApiService>())
        // The shop's repository and view models as App's di.NotificationsModule builds them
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

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get(T::class)

    /** Runs the main looper until [what] gives a value (the view models answer through it). */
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

    /** The rows (two products each) a paged list of the shop shows. */
    private class Rows : PagingDataAdapter<Pair<Product, Product?>, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Pair<Product, Product?>>() {
        override fun areItemsTheSame(oldItem: Pair<Product, Product?>, newItem: Pair<Product, Product?>) = oldItem.first.id == newItem.first.id
        override fun areContentsTheSame(oldItem: Pair<Product, Product?>, newItem: Pair<Product, Product?>) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(android.view.View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        fun names(): List<String> = (0 until itemCount).flatMap { i -> getItem(i)!!.toList().mapNotNull { it?.name } }
    }

    private fun shown(flow: kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<Pair<Product, Product?>>>): List<String> {
        val rows = Rows()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { flow.collectLatest { rows.submitData(it) } }
        try {
            return await { rows.names().takeIf { it.isNotEmpty() } }
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun landingShowsHighlightsRecommendedAndCategories() {
        val viewModel = koin<MainShopViewModel>()
        viewModel.loadHighlights()
        viewModel.loadRecommended()
        viewModel.loadCategories()
        assertEquals(listOf("Proteína whey", "Camiseta técnica"), await { viewModel.highlights.value }.productsHighlights.map { it.name })
        assertEquals(listOf(503, 501), await { viewModel.state.value }.productsRecommended.orEmpty().map { it.id })
        assertEquals(listOf("Nutrición", "Ropa"), await { viewModel.data.value }.categories.map { it.name })
    }

    @Test
    fun categoryShowsItsHighlightsAndProductsAndTheSearchFindsByName() {
        val viewModel = koin<ShopCategoriesViewModel>()
        viewModel.selectCategory(8)
        assertEquals(listOf("Camiseta técnica"), await { viewModel.productsState.value }.productsHighlights.map { it.name })
        assertEquals(listOf("Camiseta técnica"), shown(viewModel.getFilteredProducts(8, OrderType.PRICE_ASCENDING, null)))
        assertEquals(listOf("Proteína whey"), shown(viewModel.searchProducts("whey")))
    }

    @Test
    fun productPageOpensTheProductAndAnUnknownOneGivesAnError() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ShopProductActivity::class.java).putExtra("idProduct", 501)
        val activity = Robolectric.buildActivity(ShopProductActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        ShadowLooper.idleMainLooper()
        val page = host.childFragmentManager.fragments.filterIsInstance<ShopProductFragment>().single()
        val viewModel = page.viewModelStore[ShopProductViewModel::class.java.name] as ShopProductViewModel
        val (product, related) = await { viewModel.state.value }
        assertEquals(501, product.id)
        assertTrue(related.none { it.first.id == 501 || it.second?.id == 501 })

        viewModel.loadProduct(999)
        assertNotNull(await { viewModel.error.value })
    }

    @Test
    fun shopAccountTokenIsTakenFromTheErrorBodyTheFirstTime() {
        val viewModel = koin<ShopOverviewViewModel>()
        viewModel.loadAccessToken()
        val token = await { viewModel.accessToken.value }
        viewModel.accessToken.value = null
        viewModel.loadAccessToken()
        assertEquals(token, await { viewModel.accessToken.value })
        assertEquals(null, viewModel.error.value)
    }

    @Test
    fun firstAccessTokenComesInTheErrorBodyThenAsAnAnswer() = runBlocking {
        val first = shop.getCustomerAccessToken()
        assertTrue(first is Resource.Failure)
        val token = (first as Resource.Failure).data
        assertNotNull(token)
        assertEquals(token, (shop.getCustomerAccessToken() as Resource.Success).data)
    }

    @Test
    fun memberBrowsesHighlightsRecommendedAndCategories() = runBlocking {
        val highlights = (shop.getShopHighlightsProductsGeneric() as Resource.Success).data.productsHighlights
        assertEquals(listOf("Proteína whey", "Camiseta técnica"), highlights.map { it.name })
        val recommended = (shop.getProductsRecommended() as Resource.Success).data.productsRecommended.orEmpty()
        assertEquals(listOf(503, 501), recommended.map { it.id })
        val categories = (shop.getShopCategories() as Resource.Success).data
        assertEquals(listOf("Nutrición", "Ropa"), categories.map { it.name })
        val clothes = (shop.getShopHighlightsProductsByCategory(arrayListOf(8)) as Resource.Success).data.productsHighlights
        assertEquals(listOf("Camiseta técnica"), clothes.map { it.name })
    }
}
