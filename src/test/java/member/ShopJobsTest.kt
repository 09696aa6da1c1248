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
import xm.ShopRepository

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
    }

    @After
    fun tearDown() = ClubServer.stop()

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
