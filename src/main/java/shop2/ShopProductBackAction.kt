/*
 * Dialog confirm callback that goes back through the product fragment's activity while it is still
 * attached.
 */
package shop2

import com.zalnerix.shop.ui.fragments.ShopProductFragment
import app.clicklisteners.ResultScreenFragment

class ShopProductBackAction (private val fragment: ShopProductFragment) : ResultScreenFragment.ConfirmCallback {

    override fun onConfirm() {
        fragment.activity?.onBackPressed()
    }
}
