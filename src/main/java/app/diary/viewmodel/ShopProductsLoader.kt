/*
 * Requests recommended products on the IO dispatcher and posts them to recommendedProducts.
 */
package app.diary.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShopProductsLoader(private val viewModel: ShopDiaryViewModel) {

    suspend fun load() {
        val productsResource = withContext(Dispatchers.IO) {
            viewModel.shopRepository.getProductsRecommended()
        }
        if (productsResource is Resource.Success) {
            viewModel.recommendedProducts.value =
                productsResource.data as ProductsRecomended?
        } else {
            // Every non-Success result reaches this branch and posts null, not only a Failure.
            viewModel.recommendedProducts.value = null
        }
    }
}
