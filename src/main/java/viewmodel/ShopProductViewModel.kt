package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.shop.Product
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import xm.ShopRepository

/** A product's page: the product, and the highlights of the shop shown below it as related products. */
class ShopProductViewModel(
    val repository: ShopRepository,
    val currencyProvider: SettingsRepository
) : ViewModel() {

    /** The product and the related products beside it, two a row. */
    val state = MutableLiveData<Pair<Product, ArrayList<Pair<Product, Product?>>>>()
    val error = MutableLiveData<Throwable?>()
    /** The product asked for last, which a retry loads again. */
    var idProduct: Int? = null
        private set
    private var job: Job? = null

    fun loadProduct(id: Int) {
        idProduct = id
        job?.cancel()
        job = viewModelScope.launch { reload() }
    }

    suspend fun reload() {
        val id = idProduct ?: return
        when (val result = repository.getShopProductDetails(id)) {
            is Resource.Success -> {
                val product = result.data.product
                val related = (repository.getShopHighlightsProductsGeneric() as? Resource.Success)?.data
                    ?.productsHighlights.orEmpty().filter { it.id != product.id }
                error.value = null
                state.value = Pair(product, ArrayList(pairing.ProductPairs.toPairs(related)))
            }
            is Resource.Failure -> error.value = result.error ?: Throwable()
        }
    }
}
