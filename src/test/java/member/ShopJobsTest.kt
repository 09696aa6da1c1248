/*
 * Covers two shop rules beyond its lists. Opening the product page for an unknown id leaves the
 * page's view model with an error and no state. Loading the shop account's token twice through the
 * overview view model gives the same token without an error. Both tests sign in through the app
 * and poll with workout.until, since the view model values arrive asynchronously.
 */
package member

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.shop.ui.activities.ShopProductActivity
import com.zalnerix.shop.ui.fragments.ShopProductFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewmodel.ShopOverviewViewModel
import viewmodel.ShopProductViewModel

/** The shop's rules past its screens' lists (ShopTabTest, CategoriesShopScreenTest): an unknown product, the shop account's token. */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest {

    @Test
    fun anUnknownProductsPageGivesAnError() {
        signInThroughApp()
        // The idProduct extra picks the product to load; the test treats 999 as an id the server
        // does not hold.
        val intent = Intent(RuntimeEnvironment.getApplication(), ShopProductActivity::class.java).putExtra("idProduct", 999)
        val screen = launcher.Screen.start(ShopProductActivity::class.java, intent)
        // The product page lives inside the activity's NavHostFragment. Its fragment is found
        // among the host's children, and its view model is read from that fragment's
        // ViewModelStore by class name.
        val host = (screen.activity as ShopProductActivity).supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        val page = host.childFragmentManager.fragments.filterIsInstance<ShopProductFragment>().single()
        val viewModel = page.viewModelStore[ShopProductViewModel::class.java.name] as ShopProductViewModel
        workout.until("the error") { viewModel.error.value != null }
        // A failed load publishes an error but no product state.
        assertNull(viewModel.state.value)
    }

    @Test
    fun shopAccountTokenIsTakenFromTheErrorBodyTheFirstTime() {
        signInThroughApp()
        val viewModel = GlobalContext.get().get<ShopOverviewViewModel>()
        viewModel.loadAccessToken()
        workout.until("the token") { viewModel.accessToken.value != null }
        val token = viewModel.accessToken.value
        // Clearing the value lets the second wait tell a fresh load apart from the first one. The
        // second load must give back the same token and leave no error behind.
        viewModel.accessToken.value = null
        viewModel.loadAccessToken()
        workout.until("the token again") { viewModel.accessToken.value != null }
        assertEquals(token, viewModel.accessToken.value)
        assertEquals(null, viewModel.error.value)
    }
}
