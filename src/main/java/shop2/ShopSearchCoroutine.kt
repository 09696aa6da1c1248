/*
 * Runs a paged product search for the categories screen and feeds each batch of pages into the
 * fragment's adapter. The search URL is built from a base URL resource and an endpoint string. The
 * Pager creates a new ShopProductsPagingSource on each invalidation, and collection suspends until
 * the calling coroutine is cancelled.
 */
package shop2

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.proyecto.zapopanalcubo.R
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.collect
import xm.ShopProductsPagingSource
import viewmodel.ShopCategoriesViewModel
import app.common.getBaseUrl

suspend fun CategoriesShopFragment.ShopSearchCoroutine(query: String) {
    val categorySelected = categorySelected
    val categorySelectedId: Int? = categorySelected.category?.id

    val viewModel: ShopCategoriesViewModel = this.viewModel
    val shopRepository = viewModel.repository
    val service = shopRepository.context
    val searchUrl = service.getBaseUrl(R.string.url_base_tg_center) + service.getString(R.string.endpoint_search_doofinder)
    // Pages hold 20 items, and the query is passed to the paging source unchanged.
    Pager(
        config = PagingConfig(20),
        pagingSourceFactory = {
            ShopProductsPagingSource(
                searchUrl,
                shopRepository.shopApi,
                query,
                null,
                null
            )
        }
    ).flow
        // Cached in the caller's job, so the cache goes when the next search cancels it
        .cachedIn(CoroutineScope(currentCoroutineContext()))
        .collect {
            // With a null adapter each emission is dropped, but collection goes on.
            adapter?.submitData(it)
        }
}
