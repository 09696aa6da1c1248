package shop

import android.view.View
import android.widget.TextView
import com.proyecto.zapopanalcubo.R
import backend.ClubServer
import com.zalnerix.shop.ui.activities.CategoriesShopActivity
import com.zalnerix.shop.ui.activities.ShopProductActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A shop category as the shop tab's category list opens it: its tabs and products, the search, a product's page. */
@RunWith(RobolectricTestRunner::class)
class CategoriesShopScreenTest {

    @After
    fun tearDown() {
        stopKoin()
        ClubServer.stop()
    }

    @Test
    fun aCategoryPickedOnTheShopTabShowsItsProductsTheSearchFindsOneAndItOpens() {
        val screen = openShopTab()
        screen.step("click:text=Nutrición")
        assertEquals(CategoriesShopActivity::class.java, screen.activity.javaClass)
        assertNotNull(screen.find("text=Ropa"))
        assertNotNull(screen.find("text=Barritas de proteína"))
        assertNull(screen.find("text=Camiseta técnica"))
        // Two products to a row, each in half of it (their cells were drawn zero wide: nothing to see or press)
        val cell = checkNotNull(screen.find("product_right"))
        assertEquals((cell.parent as View).width / 2, cell.width)

        screen.step("type:et_search_generic=camiseta")
        assertNull(screen.find("text=Barritas de proteína"))
        // The header turns to the search's results: their title shows, the category tabs do not
        assertNotNull(screen.find("text=" + screen.activity.getString(R.string.txt_shop_results_search)))
        assertNull(screen.find("text=Ropa"))
        assertNull(screen.find("tv_sorted_name")) // nor the sort bar ("Sort by Ascending price" stayed above the results)
        generateSequence(screen.find("text=Camiseta técnica")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val started = shadowOf(screen.activity).nextStartedActivity ?: shadowOf(screen.activity.application).nextStartedActivity
        assertEquals(ShopProductActivity::class.java.name, started.component?.className)
        assertEquals(502, started.getIntExtra("idProduct", 0))
    }

    @Test
    fun aSearchEmptiedBringsTheCategoryTabsBack() {
        val screen = openShopTab()
        screen.step("click:text=Nutrición")
        screen.step("type:et_search_generic=camiseta")
        assertNull(screen.find("text=Ropa"))

        screen.step("type:et_search_generic=")
        // Back on the category: its products, its tabs to pick another, and no search results' title
        assertNotNull(screen.find("text=Barritas de proteína"))
        assertNotNull(screen.find("text=Ropa"))
        assertNotNull(screen.find("tv_sorted_name"))
        assertNull(screen.find("text=" + screen.activity.getString(R.string.txt_shop_results_search)))

        // Another category's tab brings that category's products in place of these.
        screen.step("press:text=Ropa")
        assertNotNull(screen.find("text=" + screen.activity.getString(R.string.txt_products) + " Ropa"))
        assertNotNull(screen.find("text=Camiseta técnica"))
        assertNull(screen.find("text=Barritas de proteína"))
    }

    @Test
    fun aSearchFindingNothingSaysSoAndClearingItOrItsResetBringsTheCategoryBack() {
        val screen = openShopTab()
        screen.step("click:text=Nutrición")
        screen.step("type:et_search_generic=zzqxw")
        val noResults = "text=" + screen.activity.getString(R.string.txt_search_without_results)
        assertNotNull(screen.find(noResults))
        assertNull(screen.find("text=Barritas de proteína"))

        // The field cleared by hand: the category's products, and no word of an empty search above them
        screen.step("type:et_search_generic=")
        assertNotNull(screen.find("text=Barritas de proteína"))
        assertNull(screen.find(noResults))

        screen.step("type:et_search_generic=zzqxw")
        assertNotNull(screen.find(noResults))
        screen.step("click:btn_reset_search")
        assertNull(screen.find(noResults))
        assertNull(screen.find("text=" + screen.activity.getString(R.string.txt_shop_results_search)))
        assertNotNull(screen.find("text=Barritas de proteína"))
        assertNotNull(screen.find("text=Ropa"))
    }

    // A short screen, so that the category's list scrolls.
    @Test
    @Config(qualifiers = "h200dp")
    fun aSearchShowsItsResultsFromTheTopOfTheList() {
        val screen = openShopTab()
        screen.step("click:text=Nutrición")
        val list = checkNotNull(screen.find("rv_shop_products"))
        list.scrollTo(0, Int.MAX_VALUE)
        assertTrue(list.scrollY > 0)

        screen.step("type:et_search_generic=prote")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNotNull(screen.find("text=Barritas de proteína"))
        assertEquals(0, list.scrollY)
    }

    @Test
    fun aCategorysProductsComeInTheOrderPicked() {
        val screen = openShopTab()
        screen.step("click:text=Nutrición")
        // The header names the category's products and the order they come in
        assertNotNull(screen.find("text=" + screen.activity.getString(R.string.txt_products) + " Nutrición"))
        assertEquals(screen.activity.getString(R.string.txt_ascending_price), (screen.find("tv_sorted_name") as TextView).text.toString())
        // The list's last two names (after the header's highlights): price ascending first, as the page asks
        fun listed() = screen.views().mapNotNull { (it as? TextView)?.text?.toString() }
            .filter { it == "Barritas de proteína" || it == "Proteína whey" }.takeLast(2)
        assertEquals(listOf("Barritas de proteína", "Proteína whey"), listed())

        screen.step("click:tv_sort_for")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.cb_shop_price_descending).performClick()
        dialog.findViewById<View>(R.id.btn_shop_accept).performClick()
        screen.settle()
        assertEquals(listOf("Proteína whey", "Barritas de proteína"), listed())
    }

    @Test
    fun twoSubcategoriesTickedInTheFilterListTheProductsOfBoth() {
        val screen = openShopTab()
        screen.step("click:text=Nutrición")
        screen.step("click:card_filter_by")
        val dialog = ShadowDialog.getLatestDialog()
        listOf("Proteínas", "Barritas").forEach { name ->
            dialog.window!!.decorView.let { screen.views(it) }.first { it is android.widget.CheckBox && it.text.toString() == name }.performClick()
        }
        dialog.findViewById<View>(R.id.btn_shop_filter_in_apply).performClick()
        screen.settle()
        // The list holds the products of both subcategories ticked
        val names = screen.views().mapNotNull { (it as? TextView)?.text?.toString() }
        assertTrue(names.containsAll(listOf("Proteína whey", "Barritas de proteína")))
    }
}
