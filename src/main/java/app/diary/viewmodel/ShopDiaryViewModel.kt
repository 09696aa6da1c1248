/*
 * Holds the shop repository that ShopProductsLoader reads and the recommendedProducts event it
 * writes, which is null after any non-Success load.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import xm.ShopRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.shop.ProductsRecomended

class ShopDiaryViewModel(
    val shopRepository: ShopRepository
) : ViewModel() {

    val recommendedProducts = SingleLiveEvent<ProductsRecomended?>()
}
