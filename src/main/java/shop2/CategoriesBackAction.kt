/*
 * Asks the categories fragment's hosting activity, if it is still attached, to go back when the
 * error dialog is closed.
 */
package shop2

import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import app.clicklisteners.ResultScreenFragment

class CategoriesBackAction(private val categoriesFragment: CategoriesShopFragment) : ResultScreenFragment.ConfirmCallback {

    override fun onConfirm() {
        categoriesFragment.activity?.onBackPressed()
    }
}
