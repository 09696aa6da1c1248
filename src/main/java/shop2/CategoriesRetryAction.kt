/*
 * Serves as the retry action for the categories error dialog: on confirm it asks the fragment to
 * load its products again.
 */
package shop2

import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import app.clicklisteners.ResultScreenFragment

class CategoriesRetryAction (private val categoriesFragment: CategoriesShopFragment) : ResultScreenFragment.ConfirmCallback {

    override fun onConfirm() {
        categoriesFragment.loadProducts()
    }
}
