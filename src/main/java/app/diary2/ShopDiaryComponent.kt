/*
 * Shows recommended shop products on the diary. showItem must run first: it stores the lateinit
 * binding, shows the go-to-shop button and container, and hides the list and card. clearDiary then
 * observes recommendedProducts and launches ShopProductsLoader in viewModelScope. Each non-empty
 * result fills the recycler with a ProductsAdapter that reports taps back to onProductSelected,
 * which navigates to the product screen with the product id.
 */
package app.diary2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.diary.viewmodel.ShopDiaryViewModel
import app.diary.viewmodel.ShopProductsLoader
import app.shop.adapter.ProductsAdapter
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.diary.databinding.ComponentShopBinding
import diary.DiaryView
import kotlinx.coroutines.launch
import shop.ProductSelectionListener

class ShopDiaryComponent(
    private val lifecycleOwner: LifecycleOwner,
    private val navController: NavController,
    private val shopDiaryViewModel: ShopDiaryViewModel,
) : DiaryView, ProductSelectionListener {

    private lateinit var binding: ComponentShopBinding

    /**
     * The listener is a single field instance, so the same object is reattached each time showItem
     * runs.
     */
    private val goToShopClickListener = View.OnClickListener { goToShop() }

    /**
     * A null value, or a null product list, becomes an empty list, which handleLastProducts
     * ignores.
     */
    private val productsObserver = Observer<ProductsRecomended?> { handleLastProducts(it?.productsRecommended.orEmpty()) }


    override fun onProductSelected(product: Product) {
        // Navigation happens only when the current destination has this action; otherwise the tap
        // does nothing rather than throwing.
        if (
            navController.currentDestination?.getAction(R.id.action_nav_to_shop_product) != null
        ) {
            val bundle = Bundle().apply {
                // The product screen reads the id under the key "idProduct", so the key must match
                // there.
                putInt("idProduct", product.id)
            }

            navController.navigate(
                resId = R.id.action_nav_to_shop_product, args = bundle, navOptions = null
            )
        }
    }

    override fun clearDiary() {
        // LiveData ignores re-adding the same observer with the same owner, so repeated clearDiary
        // calls do not stack observers, but each call still launches a new load.
        shopDiaryViewModel.recommendedProducts.observe(lifecycleOwner, productsObserver)
        shopDiaryViewModel.viewModelScope.launch {
             ShopProductsLoader(shopDiaryViewModel).load()
        }
    }

    override fun <T> showItem(item: T) {
        // A binding of another type throws ClassCastException here.
        binding = item as ComponentShopBinding
        binding.run {
            btnShopDiaryGoToShop.root.visibility = View.VISIBLE
            container.visibility = View.VISIBLE
            recycler.visibility = View.GONE
            diaryItem.card.visibility = View.GONE
            btnShopDiaryGoToShop.itemButtonWithIcon.setOnClickListener(goToShopClickListener)
            btnShopDiaryGoToShop.itemButtonWithIcon.findViewById<TextView>(R.id.tv_text_button_icon).text =
                root.context.getString(R.string.txt_show_more_products)
            btnShopDiaryGoToShop.root.visibility = View.VISIBLE
        }
    }

    private fun handleLastProducts(products: List<Product>) {
        // The list hidden by showItem shows once the centre recommends products.
        if (products.isEmpty()) return
        // The list is copied into a new ArrayList, and each non-empty emission replaces the
        // adapter.
        binding.recycler.adapter = ProductsAdapter(ArrayList(products), this)
        binding.recycler.visibility = View.VISIBLE
    }

    private fun goToShop() {
        // HomeActivity answers this broadcast by opening its shop tab.
        binding.root.context.sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_SHOP"))
    }

    override fun getComponentType(): DiaryComponentEnum = DiaryComponentEnum.SHOP
}
