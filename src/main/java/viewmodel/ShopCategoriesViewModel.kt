package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.common.getBaseUrl
import app.common.result.Resource
import app.repository.SettingsRepository
import app.support.OrderType
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import xm.ShopProductsPagingSource
import xm.ShopRepository

/** One category of the shop: its highlights, its products (filtered and ordered, paged two a row) and the search. */
class ShopCategoriesViewModel(
    val repository: ShopRepository,
    val currencyProvider: SettingsRepository
) : ViewModel() {

    /** The highlights of the selected category; an empty list when they could not be loaded. */
    val productsState = MutableLiveData<ShopHighlightsProducts>()
    private var highlightsJob: Job? = null

    fun selectCategory(categoryId: Int?) {
        highlightsJob?.cancel()
        highlightsJob = viewModelScope.launch {
            val result = if (categoryId == null) repository.getShopHighlightsProductsGeneric()
            else repository.getShopHighlightsProductsByCategory(arrayListOf(categoryId))
            productsState.value = (result as? Resource.Success)?.data ?: ShopHighlightsProducts(emptyList())
        }
    }

    /** The products of the filter ids (else of the category), in the given order; the collector caches them in its own job. */
    fun getFilteredProducts(categoryId: Int?, orderBy: OrderType, filterIds: List<Int>?): Flow<PagingData<Pair<Product, Product?>>> {
        val url = url(R.string.endpoint_search_highlights_products)
        val filters = filterIds ?: listOfNotNull(categoryId)
        return Pager(PagingConfig(24)) { ShopProductsPagingSource(url, repository.shopApi, null, orderBy, filters) }.flow
    }

    /** The products whose names match the query, whatever the category. */
    fun searchProducts(query: String): Flow<PagingData<Pair<Product, Product?>>> {
        val url = url(R.string.endpoint_search_doofinder)
        return Pager(PagingConfig(20)) { ShopProductsPagingSource(url, repository.shopApi, query, null, null) }
            .flow.cachedIn(viewModelScope)
    }

    private fun url(endpoint: Int): String =
        repository.context.getBaseUrl(R.string.url_base_tg_center) + repository.context.getString(endpoint)
}
