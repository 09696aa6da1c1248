/*
 * Retry callback for the product screen: on confirm it launches the view model's reload in
 * viewModelScope, so the work is cancelled once that view model is cleared.
 */
package shop2

import androidx.lifecycle.viewModelScope
import com.zalnerix.shop.ui.fragments.ShopProductFragment
import app.clicklisteners.ResultScreenFragment
import kotlinx.coroutines.launch

class ShopProductRetryAction(private val fragment: ShopProductFragment) : ResultScreenFragment.ConfirmCallback {
    override fun onConfirm() {
        fragment.apply {
            viewModel.viewModelScope.launch { viewModel.reload() }
        }
    }
}
