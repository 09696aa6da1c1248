package shop

import android.content.Intent
import android.view.View
import app.common.result.Resource
import backend.ClubServer
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.shop.ui.activities.CategoriesShopActivity
import com.zalnerix.shop.ui.activities.ShopProductActivity
import kotlinx.coroutines.runBlocking
import launcher.Screen
import member.signInThroughApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shop2.CategoriesShopNavAction
import xm.ShopRepository

/** A shop category as the shop's category action opens it: its tabs and products, the search, a product's page. */
@RunWith(RobolectricTestRunner::class)
class CategoriesShopScreenTest {

    @After
    fun tearDown() {
        stopKoin()
        ClubServer.stop()
    }

    @Test
    fun aCategoryShowsItsProductsTheSearchFindsOneAndItOpens() {
        launcher.deviceOnline()
        ClubServer.start()
        ClubServer.reset()
        signInThroughApp()
        val categories = ShopCategoriesDto(ArrayList((runBlocking { GlobalContext.get().get<ShopRepository>().getShopCategories() } as Resource.Success).data))
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoriesShopActivity::class.java)
            .putExtras(CategoriesShopNavAction(categories.categories.first { it.name == "Nutrición" }, categories).arguments)
        val screen = Screen.start(CategoriesShopActivity::class.java, intent)
        assertNotNull(screen.find("text=Ropa"))
        assertNotNull(screen.find("text=Barritas de proteína"))
        assertNull(screen.find("text=Camiseta técnica"))

        screen.step("type:et_search_generic=camiseta")
        assertNull(screen.find("text=Barritas de proteína"))
        generateSequence(screen.find("text=Camiseta técnica")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val started = shadowOf(screen.activity).nextStartedActivity ?: shadowOf(screen.activity.application).nextStartedActivity
        assertEquals(ShopProductActivity::class.java.name, started.component?.className)
        assertEquals(502, started.getIntExtra("idProduct", 0))
    }
}
